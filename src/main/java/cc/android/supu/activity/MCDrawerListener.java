/*
 * Reacts to the drawer on MCActivity opening and closing. Opening turns the activity's slide off.
 * Closing turns it back on, restores the drawer label colour and icon for the current theme, and
 * hides the keyboard. Slide and state-change events are ignored.
 */
package cc.android.supu.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;

class MCDrawerListener implements DrawerLayout.DrawerListener {
	final MCActivity activity;
	MCDrawerListener(MCActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onDrawerStateChanged(int newState) {
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.setSlideEnabled(false);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.setSlideEnabled(true);
		// When isThemeSupported is true, the night colour and icon are used; otherwise the regular
		// pair is used, so both resource sets must exist.
		if (AppPrefs.getInstance().isThemeSupported()) {
			activity.drawerTextView.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
			activity.drawerImage.setBackgroundResource(R.mipmap.icon_filter_gray_night);
		} else {
			activity.drawerTextView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
			activity.drawerImage.setBackgroundResource(R.mipmap.icon_filter_gray);
		}
		// The keyboard is hidden only on close, after the label and icon are reset.
		activity.hideKeyboard();
	}
}
