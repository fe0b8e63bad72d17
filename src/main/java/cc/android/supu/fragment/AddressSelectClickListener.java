/*
 * Forwards each click, with the clicked view, to the fragment's onAddressClick and keeps no state
 * besides the fragment reference.
 */
package cc.android.supu.fragment;

import android.view.View;

class AddressSelectClickListener implements View.OnClickListener {
    final FragmentAddressSelect_ fragment;

    AddressSelectClickListener(FragmentAddressSelect_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onAddressClick(view);
    }
}
