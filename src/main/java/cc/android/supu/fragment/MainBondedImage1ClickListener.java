/*
 * Hands each click and the clicked view to the fragment's onClick without doing anything else
 * first.
 */
package cc.android.supu.fragment;

import android.view.View;

class MainBondedImage1ClickListener implements View.OnClickListener {
    final FragmentMain_ fragment;

    MainBondedImage1ClickListener(FragmentMain_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
