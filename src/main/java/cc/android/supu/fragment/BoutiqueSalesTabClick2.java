package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentBoutiqueSales.onTabClick, which reloads from page 1.
 */
class BoutiqueSalesTabClick2 implements View.OnClickListener {
    final FragmentBoutiqueSales_ fragment;

    BoutiqueSalesTabClick2(FragmentBoutiqueSales_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
