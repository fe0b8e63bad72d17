/*
 * Relays each click to FragmentBSSign_.handleClick along with the clicked view, without keeping
 * any other state.
 */
package cc.android.supu.fragment;

import android.view.View;

class BSSignImageClickListener implements View.OnClickListener {
    final FragmentBSSign_ fragment;

    BSSignImageClickListener(FragmentBSSign_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleClick(view);
    }
}
