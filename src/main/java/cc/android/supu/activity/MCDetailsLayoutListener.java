/*
 * On each global layout pass, resizes the overlay to the content layout's measured width and
 * height while the overlay is visible. setLayoutParams requests a new layout, which fires this
 * listener again, so the height check stops the params from being reapplied once the heights
 * match. A difference in width alone does not trigger a resize.
 */
package cc.android.supu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class MCDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MCDetailsActivity activity;
	MCDetailsLayoutListener(MCDetailsActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onGlobalLayout() {
		if(activity.overlayLayout.getVisibility() == View.VISIBLE && (activity.overlayLayout.getMeasuredHeight() != activity.contentLayout.getMeasuredHeight())){
		ViewGroup.LayoutParams params = activity.overlayLayout.getLayoutParams();
		params.width = activity.contentLayout.getMeasuredWidth();
		params.height = activity.contentLayout.getMeasuredHeight();
		activity.overlayLayout.setLayoutParams(params);
		}
	}
}
