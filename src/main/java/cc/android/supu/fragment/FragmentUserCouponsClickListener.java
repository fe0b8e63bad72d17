/*
 * Passes each click on to FragmentUser_.onItemClick with the clicked view; the fragment reference
 * is the only state it keeps.
 */
package cc.android.supu.fragment;

import android.view.View;

class FragmentUserCouponsClickListener implements View.OnClickListener {
    final FragmentUser_ fragment;

    FragmentUserCouponsClickListener(FragmentUser_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onItemClick(view);
    }
}
