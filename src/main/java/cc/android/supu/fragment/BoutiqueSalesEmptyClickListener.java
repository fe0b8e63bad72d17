package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentBoutiqueSales.onTabClick, which reloads from page 1.
 */
class BoutiqueSalesEmptyClickListener implements View.OnClickListener {
    final FragmentBoutiqueSales_ fragment;

    BoutiqueSalesEmptyClickListener(FragmentBoutiqueSales_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
