package cc.android.supu.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import cc.android.supu.bean.ConsigneeBean;

/**
 * Items of AddressManageActivity's first address menu (R.array.address_menu_item): set as default,
 * edit, delete.
 */
class SetDefaultCallback implements MaterialDialog.ListCallback {

    final AddressManageActivity activity;
    final int derection;

    SetDefaultCallback(AddressManageActivity activity, int derection) {
        this.activity = activity;
        this.derection = derection;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        switch (which) {
            case 0:
                activity.setDefaultAddress(derection);
                break;
            case 1:
                // Request code 100 is matched by onAddAddressResult, which reloads the list.
                AddressAddActivity_.intent(activity).type(1)
                        .consignee((ConsigneeBean) activity.addresses.get(derection)).startForResult(100);
                break;
            case 2:
                activity.confirmDelete(derection);
                break;
        }
    }
}
