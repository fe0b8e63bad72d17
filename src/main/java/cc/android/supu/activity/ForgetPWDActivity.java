/*
 * Password-recovery screen: a tab strip above a pager whose pages come from ForgetPWDPageAdapter.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.ForgetPWDPageAdapter;

import com.smarttablayout.SmartTabLayout;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * description: 忘记密码界面
 */
@EActivity(R.layout.activity_forgetpwd)
public class ForgetPWDActivity extends BaseActionBarActivity {

    /**
     * 页面视图组件
     */
    @ViewById(R.id.pager)
    ViewPager pager;
    @ViewById(R.id.vp_tab)
    SmartTabLayout tabLayout;

    /**
     * Static, so any value stored here outlives a single instance of the screen.
     */
    public static Map<String, Long> timeCache;

    /**
     * Runs once the pager and tab layout are bound to their views.
     */
    @AfterViews
    void init() {
        setupPager();
    }

    /**
     * 初始化选项卡
     */
    private void setupPager() {
        setTitle("手机找回");
        // 20 pixels of gap between adjacent pages while swiping.
        pager.setPageMargin(20);
        pager.setAdapter(new ForgetPWDPageAdapter(getSupportFragmentManager()));
        // Done after the adapter is set so the tab strip can read the pages from the pager.
        tabLayout.setViewPager(pager);
    }

}
