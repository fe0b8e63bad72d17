/*
 * Handles taps on the address list according to the activity's mode. Mode 0 returns the tapped
 * consignee to the caller as the activity result and closes the screen; mode 1 opens that address
 * in the details screen; any other mode ignores the tap.
 */
package cc.android.supu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.view.OnItemClickListener;

import java.io.Serializable;

class AddressItemClickListener implements OnItemClickListener {

	final AddressActivity activity;

	AddressItemClickListener(AddressActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(View v, int position) {
		switch (activity.mode) {
		case 0:
			Intent intent = new Intent();
			// The consignee is cast to Serializable so it can travel as an Intent extra.
			intent.putExtra("consignee", (Serializable) activity.addresses.get(position));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_right_out);
			break;
		case 1:
			// The details screen is started with type 1 and request code 103, so the activity's
			// result handling must expect that code.
			AddressDetailsActivity_.builder(activity)
					.type(1)
					.bean((ConsigneeBean) activity.addresses.get(position))
					.startForResult(103);
			break;
		}
	}

}
