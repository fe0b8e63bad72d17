/*
 * Click listener that ignores which view was tapped and calls onImageClick on the image-detail
 * fragment it was built with.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the image tap to FragmentImageDetail.onImageClick.
 */
class ImageDetailClickListener implements View.OnClickListener {
    final FragmentImageDetail_ fragment;

    ImageDetailClickListener(FragmentImageDetail_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onImageClick();
    }
}
