/*
 * Asks the cart activity to set the captured row's selection to the opposite of the checkbox's
 * current state, e.g. a checked box yields setGoodsSelected(position, false); the checkbox is not
 * toggled here.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.CheckBox;

class CartCheckClickListener implements View.OnClickListener {
	final ExchangeCartGoodsAdapter adapter;
	final int position;
	final CheckBox checkBox;
	CartCheckClickListener(final ExchangeCartGoodsAdapter adapter, final int position, final CheckBox checkBox) {
		this.adapter = adapter;
		this.position = position;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.setGoodsSelected(position, !checkBox.isChecked());
	}
}
