/*
 * Handles a choice in a dialog built for one goods line. It dismisses the dialog and, if the
 * network is available, opens SelectTypeActivity with that goods line and the order, requesting
 * code 100. Otherwise it shows the no-connection toast.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;

class OrderGoodsTypeDialogItemClickListener implements AdapterView.OnItemClickListener {
	final OrderGoodsActivity activity;
	final MaterialDialog dialog;
	final int position;
	OrderGoodsTypeDialogItemClickListener(OrderGoodsActivity a, MaterialDialog d, int p){
		activity=a;
		dialog=d;
		position=p;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
		// The parameter position is the tapped dialog item, while this.position is the goods row
		// fixed when the listener was built. For example, tapping item 1 in a dialog for row 3
		// sends goods row 3 with applyType 2.
		if (ScreenUtils.isNetworkAvailable()) {
			switch (position) {
			// Dialog item 0 maps to applyType 1 and item 1 maps to applyType 2; any other item
			// does nothing after the dialog closes.
			case 0:
				SelectTypeActivity_
						.intent(activity.getActivity())
						.goodsBean(
								activity.order.getOrderGoodsDetails().get(
										this.position))
						.orderBean(activity.order)
						.applyType(1)
						.startForResult(100);
				break;
			case 1:
				SelectTypeActivity_
						.intent(activity.getActivity())
						.goodsBean(
								activity.order.getOrderGoodsDetails().get(
										this.position))
						.orderBean(activity.order)
						.applyType(2)
						.startForResult(100);
				break;
			}
		} else {
			CustomToast.showToast(R.string.volley_error_noConnection, activity);
		}
	}
}
