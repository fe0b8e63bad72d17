/*
 * Intro screen that pages through GuidanceAdapter's fragments with a cycle indicator, and ends the
 * process on back.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.GuidanceAdapter;

import cc.android.supu.view.CycleIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_guidance)
public class GuidanceActivity extends BaseActivity {

    @ViewById(R.id.guidance_viewpager)
    ViewPager viewPager;

    @ViewById(R.id.guidance_indicator)
    CycleIndicator indicator;


    @AfterViews
    void setupViewPager(){
        GuidanceAdapter adapter = new GuidanceAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);
        // The indicator keeps its own page-change listener, so page events are handled through the
        // indicator and not directly on the pager.
        indicator.setOnPageChangeListener(new GuidancePageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling finishes the activity, System.exit ends the whole
        // process.
        System.exit(0);
    }
}
