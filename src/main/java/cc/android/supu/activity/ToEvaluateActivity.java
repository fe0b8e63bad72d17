/*
 * Hosts a tabbed pager of evaluation fragments. Once the views are bound, setUpPager attaches an
 * adapter to the ViewPager and links the tab strip to it. When a launched activity returns, its
 * result code picks which page's fragment is told that the item at the returned position changed.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.ToEvaluatePagerAdapter;
import cc.android.supu.fragment.FragmentToEvaluateGoods;
import cc.android.supu.fragment.FragmentToEvaluateScore;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_toevaluate)
public class ToEvaluateActivity extends BaseActionBarActivity {

    @ViewById(R.id.tabs)
    SmartTabLayout tabLayout;

    @ViewById(R.id.pager)
    ViewPager viewPager;

    public int position;

    ToEvaluatePagerAdapter pagerAdapter;

    @AfterViews
    void initViews() {
        setUpPager();
    }

    private void setUpPager() {
        // ViewPager.setPageMargin takes pixels, so this leaves a 20 px gap between pages.
        viewPager.setPageMargin(20);
        // A new adapter is built on each call, so the pager and tab strip get fresh pages every
        // time setUpPager runs.
        pagerAdapter = new ToEvaluatePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 goes to the goods fragment on page 0 and 1002 to the score fragment on
        // page 1. Any other code is ignored.
        if (resultCode == 1001){
            // A missing position extra reads as -1 and returns early, so no fragment is told about
            // an update.
            position = data.getIntExtra("position", -1);
            if (position<0){
                return;
            }
            ((FragmentToEvaluateGoods)pagerAdapter.getItem(0)).onItemUpdated(position);
        }else if (resultCode == 1002){
            position = data.getIntExtra("position", -1);
            if (position<0){
                return;
            }
            ((FragmentToEvaluateScore)pagerAdapter.getItem(1)).onItemUpdated(position);
        }
    }
}
