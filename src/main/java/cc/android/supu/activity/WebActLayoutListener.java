/*
 * Keeps the web activity's container the same size as its WebView after each layout pass while the
 * container is visible.
 */
package cc.android.supu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class WebActLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

	WebActActivity activity;

	WebActLayoutListener(WebActActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Comparing heights first means the layout params are reset only when the sizes differ;
		// because setLayoutParams triggers another layout, this check keeps the listener from
		// looping.
		if (activity.container.getVisibility() == View.VISIBLE
				&& activity.container.getMeasuredHeight() != activity.webView
						.getMeasuredHeight()) {
			ViewGroup.LayoutParams params = activity.container
					.getLayoutParams();
			// The width is copied too, though only the height is compared.
			params.width = activity.webView.getMeasuredWidth();
			params.height = activity.webView.getMeasuredHeight();
			activity.container.setLayoutParams(params);
		}
	}

}
