/*
 * Relays a tap to GoodsDetailImageFragment_.openImages without the clicked view, so any view given
 * this listener opens the same images.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the image tap to GoodsDetailImageFragment.openImages.
 */
class GoodsImagesClickListener implements View.OnClickListener {
    final GoodsDetailImageFragment_ fragment;

    GoodsImagesClickListener(GoodsDetailImageFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openImages();
    }
}
