/*
 * Sets the fragment's loading flag on every touch and returns false, so the touch still goes on to
 * the view's normal handling.
 */
package cc.android.supu.fragment;

import android.view.MotionEvent;
import android.view.View;

class OpenPurchaseTouchListener implements View.OnTouchListener {
    final FragmentOpenPurchase fragment;

    OpenPurchaseTouchListener(FragmentOpenPurchase fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.loading = true;
        return false;
    }
}
