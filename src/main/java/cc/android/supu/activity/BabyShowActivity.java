/*
 * Hosts the baby-show tabs in a swipeable pager and loads the current show's data, which it keeps
 * for callers through getBabyShow. setupViews builds the pager, links the tab strip to it, and
 * sends one request with source 0. A successful parse stores the result; until then getBabyShow
 * returns null. A result for request code 200 moves to the third page when the user is not logged
 * in.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.adapter.BSPagerAdapter;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(cc.android.supu.R.layout.activity_babyshow)
public class BabyShowActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(cc.android.supu.R.id.vp_tab) SmartTabLayout tabLayout;
    @ViewById(cc.android.supu.R.id.pager) ViewPager viewPager;

    private BabyShowBean babyShow;

    @AfterViews void setupViews() {
        viewPager.setPageMargin(20);
        BSPagerAdapter adapter = new BSPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(5);

        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new BabyShowPageChangeListener(this));

        loadBabyShow();
    }

    private void loadBabyShow() {
        new VolleyApiCall(
                ApiEndpoints.buildOtoUrl("BabyShow/", "getBabyShow"),
                this,
                0
        ).send();
    }

    @Override
    public void onSuccess(JSONObject resp, int source) {
        ResultSingleBean result;

        switch (source) {
            case 0:
                // Only a retCode of "0" replaces babyShow; other replies and errors leave the
                // earlier value, which is null before the first success.
                result = (ResultSingleBean) ResponseParser.parseByType(resp, 52);
                if ("0".equals(result.getRetCode())) {
                    babyShow = (BabyShowBean) result.getRetObj();
                }

                break;

            default:
                break;
        }
    }

    @OnActivityResult(200)
    void onAuthResult() {
        if (!AppPrefs.getInstance().isLoggedIn()) {
            // Index 2 is the third page, because pager indices start at 0.
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onError(String error, int source) {

    }

    public BabyShowBean getBabyShow() {
        return babyShow;
    }

    public void setBabyShow(BabyShowBean babyShow) {
        this.babyShow = babyShow;
    }

}
