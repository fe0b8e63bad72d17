/*
 * Reacts to the drawer on the goods list opening and closing. While it is open, sliding is turned
 * off on the activity and screenText and screenIcon turn red; on close, sliding returns, the
 * keyboard is hidden, and both go back to the light text and gray icon. Each branch picks the
 * night resources when AppPrefs reports theme support.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;

/**
 * GoodsListActivity
 */
class GoodsListDrawerListener implements DrawerLayout.DrawerListener {
    final GoodsListActivity activity;

    GoodsListDrawerListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    /**
     * Slide progress and state changes are not used; only the fully opened and fully closed states
     * change the UI.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // This is paired with setSlideEnabled(true) in onDrawerClosed, so changing one without the
        // other leaves sliding stuck.
        activity.setSlideEnabled(false);
        if(AppPrefs.getInstance().isThemeSupported()){
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_red_night);
        }else{
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_red);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.setSlideEnabled(true);
        // The keyboard is hidden here so it does not stay up once the drawer has closed.
        activity.hideKeyboard();
        if(AppPrefs.getInstance().isThemeSupported()){
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_gray_night);
        }else{
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_gray);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
