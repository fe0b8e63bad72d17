/*
 * Closing the address-exchange screen dismisses its popup and then finishes the activity.
 */
package cc.android.supu.activity;

import android.view.View;

class AddressExchangeCloseListener implements android.view.View.OnClickListener {

	AddressExchangeActivity activity;

	AddressExchangeCloseListener(AddressExchangeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The popup is dismissed before finish so it is not left attached to a window that is
		// going away.
		activity.popup.dismiss();
		activity.finish();
	}

}
