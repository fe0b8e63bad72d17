/*
 * Hands each click on its view, with that view, to the fragment's onClick and holds only the
 * fragment.
 */
package cc.android.supu.fragment;

import android.view.View;

class MainCountryImage1ClickListener implements View.OnClickListener {
    final FragmentMain_ fragment;

    MainCountryImage1ClickListener(FragmentMain_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
