package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to the fragment's onAddressClick, which picks the action by view.
 */
class AddressSelectCityClickListener implements View.OnClickListener {
    final FragmentAddressSelect_ addressSelect;

    AddressSelectCityClickListener(FragmentAddressSelect_ fragmentaddressselect_) {
        addressSelect = fragmentaddressselect_;
    }

    @Override
    public void onClick(View view) {
        addressSelect.onAddressClick(view);
    }
}
