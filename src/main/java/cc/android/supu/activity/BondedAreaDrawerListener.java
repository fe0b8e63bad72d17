/*
 * Keeps the filter label and icon of the bonded-area screen in step with its side drawer. Opening
 * the drawer turns the activity's slide off and shows the label and icon in red. Closing it turns
 * slide back on, hides the keyboard and restores gray. Each branch uses the night resources when
 * the app prefs report theme support.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;

class BondedAreaDrawerListener implements DrawerLayout.DrawerListener{

    final BondedAreaActivity activity;

    BondedAreaDrawerListener(BondedAreaActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Slide stays off for as long as the drawer is open; onDrawerClosed is the only place here
        // that turns it back on.
        activity.setSlideEnabled(false);

        if (AppPrefs.getInstance().isThemeSupported()) {
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_red_night);
        } else {
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_red));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_red);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.setSlideEnabled(true);
        activity.hideKeyboard();
        if (AppPrefs.getInstance().isThemeSupported()) {
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_gray_night);
        } else {
            activity.screenText.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            activity.screenIcon.setBackgroundResource(R.mipmap.icon_filter_gray);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
