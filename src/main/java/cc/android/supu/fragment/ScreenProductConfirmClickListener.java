package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to onButtonClick, which picks the action by view.
 */
class ScreenProductConfirmClickListener implements View.OnClickListener {
    final FragmentScreenProduct_ product;

    ScreenProductConfirmClickListener(FragmentScreenProduct_ fragmentscreenproduct_) {
        product = fragmentscreenproduct_;
    }

    @Override
    public void onClick(View view) {
        product.onButtonClick(view);
    }
}
