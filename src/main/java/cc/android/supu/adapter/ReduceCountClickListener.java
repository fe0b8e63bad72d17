/*
 * Lowers the selected count of one GoodsSelectAdapter2 row by one. It parses the number TextView,
 * stores the result in that view and in the adapter's goods bean, and re-enables the add button.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

class ReduceCountClickListener implements View.OnClickListener {
	private final GoodsSelectAdapter2 adapter;
	private final TextView tvNumber;
	private final TextView tvLoss;
	private final TextView tvAdd;
	private final int i;

	ReduceCountClickListener(GoodsSelectAdapter2 adapter2, TextView tvNumber, TextView tvLoss, TextView tvAdd, int i){
		this.adapter = adapter2;
		this.tvNumber = tvNumber;
		this.tvLoss = tvLoss;
		this.tvAdd = tvAdd;
		this.i = i;
		
	}
	
	public void onClick(View view) {
		int number = Integer.valueOf(tvNumber.getText().toString().trim()) - 1;
		// Reaching zero disables the reduce button, so the count cannot go below zero; for
		// example, a shown 1 becomes 0 and locks the button.
		if (number == 0) {
			tvLoss.setClickable(false);
			tvLoss.setEnabled(false);
		}
		tvAdd.setClickable(true);
		tvAdd.setEnabled(true);
		tvNumber.setText(number + "");
		adapter.goodsList.get(i).setGoodsNum(number);
		
	}
}
