package cc.android.supu.fragment;

import android.view.View;

class AddressSelectClickListener22 implements View.OnClickListener {
    final FragmentAddressSelect_ addressSelect;

    AddressSelectClickListener22(FragmentAddressSelect_ fragmentaddressselect_) {
        addressSelect = fragmentaddressselect_;
    }

    @Override
    public void onClick(View view) {
        addressSelect.onAddressClick(view);
    }
}
