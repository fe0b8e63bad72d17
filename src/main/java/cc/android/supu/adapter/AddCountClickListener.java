/*
 * Raises the selected count of one GoodsSelectAdapter2 row by one. It reads the current value from
 * the row's number TextView, then writes the new value back to that view and to the adapter's
 * goods bean.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

class AddCountClickListener implements View.OnClickListener {
	private final GoodsSelectAdapter2 adapter;
	private final TextView tvNumber;
	private final int i;
	private final TextView tvAdd;
	private final TextView tvLoss;

	AddCountClickListener(GoodsSelectAdapter2 adapter2, TextView tvNumber, int i, TextView tvAdd, TextView tvLoss){
		this.adapter = adapter2;
		this.tvNumber = tvNumber;
		this.i = i;
		this.tvAdd = tvAdd;
		this.tvLoss = tvLoss;
	}
	
	public void onClick(View p1) {
		// The number TextView must hold plain integer text, which GoodsSelectAdapter2 writes when
		// it binds the row.
		int number = Integer.valueOf(tvNumber.getText().toString().trim()) + 1;
		// Reaching the original ordered quantity disables the add button; for example, original 3
		// and shown 2 gives 3 and locks it.
		if(number == adapter.originalNumbers.get(i)){
			tvAdd.setClickable(false);
			tvAdd.setEnabled(false);
		}
		tvLoss.setClickable(true);
		tvLoss.setEnabled(true);
		tvNumber.setText(number + "");
		adapter.goodsList.get(i).setGoodsNum(number);
		
	}
}
