/*
 * Forwards each click to FragmentAddressSelect_.onAddressClick with the clicked view, keeping no
 * state apart from the fragment reference.
 */
package cc.android.supu.fragment;

import android.view.View;

class AddressSelectSubmitClickListener implements View.OnClickListener {
    final FragmentAddressSelect_ fragment;

    AddressSelectSubmitClickListener(FragmentAddressSelect_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAddressClick(view);
    }
}
