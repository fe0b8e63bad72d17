package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentBoutiqueSales.onTabClick, which reloads from page 1.
 */
class BoutiqueSalesTabClick1 implements View.OnClickListener {
    final FragmentBoutiqueSales_ fragment;

    BoutiqueSalesTabClick1(FragmentBoutiqueSales_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
