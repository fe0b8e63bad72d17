/*
 * Holds only the fragment and forwards each clicked view unchanged to its onAddressClick.
 */
package cc.android.supu.fragment;

import android.view.View;

class AddressSelectAreaClickListener implements View.OnClickListener {
    final FragmentAddressSelect_ addressSelect;

    AddressSelectAreaClickListener(FragmentAddressSelect_ fragmentaddressselect_) {
        addressSelect = fragmentaddressselect_;
    }

    @Override
    public void onClick(View view) {
        addressSelect.onAddressClick(view);
    }
}
