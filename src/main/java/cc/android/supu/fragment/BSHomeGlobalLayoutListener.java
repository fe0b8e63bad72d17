/*
 * While the content layout is visible, copies the web view's measured width and height onto it
 * after each layout pass of the home screen.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class BSHomeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FragmentBSHome fragment;

    BSHomeGlobalLayoutListener(FragmentBSHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Keep the content layout the same size as the web view
        if (fragment.contentLayout.getVisibility() == View.VISIBLE) {
            // Only the heights are compared, and the width is copied with them. setLayoutParams
            // requests another layout, so this check ends the cycle once the heights agree.
            if (fragment.contentLayout.getMeasuredHeight() != fragment.webView.getMeasuredHeight()) {
                ViewGroup.LayoutParams layoutParams = fragment.contentLayout.getLayoutParams();
                layoutParams.width = fragment.webView.getMeasuredWidth();
                layoutParams.height = fragment.webView.getMeasuredHeight();
                fragment.contentLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
