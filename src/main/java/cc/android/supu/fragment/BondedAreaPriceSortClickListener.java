package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentBondedArea.onButtonClick, which picks the action by view id.
 */
class BondedAreaPriceSortClickListener implements View.OnClickListener {
    final FragmentBondedArea_ fragment;

    BondedAreaPriceSortClickListener(FragmentBondedArea_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onButtonClick(view);
    }
}
