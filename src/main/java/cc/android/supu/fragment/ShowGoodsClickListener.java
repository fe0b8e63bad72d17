package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentSeaWashes.handleClick, which picks the action by view id.
 */
class ShowGoodsClickListener implements View.OnClickListener {
    final FragmentSeaWashes_ fragment;

    ShowGoodsClickListener(FragmentSeaWashes_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleClick(view);
    }
}
