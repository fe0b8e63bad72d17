/*
 * Passes every click, with the clicked view, directly to the fragment's onClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class MCSweepClickListener implements View.OnClickListener {
    final FragmentMC_ fragment;

    MCSweepClickListener(FragmentMC_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
