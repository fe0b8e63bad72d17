/*
 * Relays a tap to FragmentGoodsDetailImage_.onImageClick and drops the clicked view, so every
 * bound view triggers the same action.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the image tap to FragmentGoodsDetailImage.onImageClick.
 */
class GoodsDetailImageClickListener implements View.OnClickListener {
    final FragmentGoodsDetailImage_ fragment;

    GoodsDetailImageClickListener(FragmentGoodsDetailImage_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onImageClick();
    }
}
