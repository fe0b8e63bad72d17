package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to FragmentBoutiqueSales.onTabClick, which reloads from page 1.
 */
class BoutiqueSalesErrorClickListener implements View.OnClickListener {
    final FragmentBoutiqueSales_ fragment;

    BoutiqueSalesErrorClickListener(FragmentBoutiqueSales_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
