/*
 * Gives the swipe-back layout its top offset: the status-bar height plus the support action bar's
 * height when the activity has one.
 */
package cc.android.supu.activity;

import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.SwipeBackLayout;

class SwipeBackOffsetProvider implements SwipeBackLayout.OffsetProvider{
	
	SwipeBackActivity activity;

	SwipeBackOffsetProvider(SwipeBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getOffset() {
		// For example, a 24 px status bar and a 56 px action bar give 80; with no action bar the
		// result is just 24.
		return activity.getSupportActionBar() != null ? ScreenUtils
				.getStatusBarHeight(activity) + activity.getSupportActionBar().getHeight()
				: ScreenUtils.getStatusBarHeight(activity);
	}

}
