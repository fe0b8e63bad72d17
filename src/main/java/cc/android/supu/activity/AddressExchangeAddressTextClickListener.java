/*
 * Forwards clicks on the address-exchange address text to the activity's shared onClick handler.
 */
package cc.android.supu.activity;

import android.view.View;

class AddressExchangeAddressTextClickListener implements android.view.View.OnClickListener{

	AddressExchangeActivity_ activity;

	AddressExchangeAddressTextClickListener(AddressExchangeActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The activity picks the action from the view it receives.
		activity.onClick(view);
	}

}
