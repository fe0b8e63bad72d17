/*
 * Lowers a cart row's quantity by one when its minus button is tapped, for goods on sale only. It
 * then writes the result to the count box, the 'x' label and the goods bean without redrawing the
 * list.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

class ReduceClickListener implements View.OnClickListener {
    final CartGoodsAdapter outerAdapter;
    final int position;
    final TextView countView;
    final TextView countLabelView;

    ReduceClickListener(CartGoodsAdapter outer, int pos, TextView tvNum, TextView tvN) {
        outerAdapter = outer;
        position = pos;
        countView = tvNum;
        countLabelView = tvN;
    }

    @Override
    public void onClick(View view) {
        if (outerAdapter.getGoods(position).isOnSale()) {
            // The text is trimmed before parsing; non-numeric text still throws
            // NumberFormatException.
            int num = Integer.valueOf(countView.getText().toString().trim());
            num--;
            // For example, a count of 1 becomes 0 and is held at 1, so the quantity never drops
            // below one here.
            if (num < 1) {
                num = 1;
                countView.setText(1+"");
            }else {
                countView.setText(String.valueOf(num));
            }
            countLabelView.setText("x"+countView.getText().toString());
            outerAdapter.goodsList.get(position).setCount(num);
        }
    }
}
