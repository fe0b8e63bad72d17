/*
 * After each layout pass of the introduction screen, gives the visible content layout the web
 * view's measured width and height.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class BSIntroductionGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FragmentBSIntroduction fragment;

    BSIntroductionGlobalLayoutListener(FragmentBSIntroduction fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.contentLayout.getVisibility() == View.VISIBLE) {
            // The width is copied only when the heights differ. Once the heights match, no further
            // setLayoutParams call is made, so no further relayout is triggered.
            if (fragment.contentLayout.getMeasuredHeight() != fragment.webView.getMeasuredHeight()) {
                ViewGroup.LayoutParams layoutParams = fragment.contentLayout.getLayoutParams();
                layoutParams.width = fragment.webView.getMeasuredWidth();
                layoutParams.height = fragment.webView.getMeasuredHeight();
                fragment.contentLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
