/*
 * Raises a cart row's quantity by one when its plus button is tapped, for goods on sale only,
 * capping it at 999. It then writes the result to the count box, the 'x' label and the goods bean
 * without redrawing the list.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

class AddClickListener implements View.OnClickListener {
    final CartGoodsAdapter outerAdapter;
    final int position;
    final TextView countView;
    final TextView countLabelView;

    AddClickListener(CartGoodsAdapter outer, int pos, TextView tvNum, TextView tvN) {
        outerAdapter = outer;
        position = pos;
        countView = tvNum;
        countLabelView = tvN;
    }

    @Override
    public void onClick(View view) {
        if (outerAdapter.getGoods(position).isOnSale()) {
            // The count box text is parsed untrimmed, so non-numeric text throws
            // NumberFormatException.
            int num = Integer.valueOf(countView.getText().toString());
            num++;
            // For example, 999 becomes 1000 and is clamped back to 999.
            if(num > 999) {
                num = 999;
                countView.setText("999");
            } else {
                countView.setText(String.valueOf(num));
            }

            countLabelView.setText("x"+countView.getText().toString());
            outerAdapter.goodsList.get(position).setCount(num);
        }
    }
}
