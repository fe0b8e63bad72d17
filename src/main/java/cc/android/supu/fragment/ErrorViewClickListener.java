/*
 * Relays a tap on the comment screen's error view, with that view, to
 * GoodsCommentFragment_.onErrorViewClick.
 */
package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the error view tap to GoodsCommentFragment.onErrorViewClick.
 */
class ErrorViewClickListener implements View.OnClickListener {
    final GoodsCommentFragment_ fragment;

    ErrorViewClickListener(GoodsCommentFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onErrorViewClick(view);
    }
}
