/*
 * Handles the minus button of a suit row: it lowers the suit count by one, never below 1, and
 * rescales every good in the suit to the new count.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

class CartSuitReduceClickListener implements View.OnClickListener {
    final CartSuitAdapter adapter;
    final int position;
    final TextView countView;

    CartSuitReduceClickListener(CartSuitAdapter adapter, int position, TextView countView) {
        this.adapter = adapter;
        this.position = position;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // Only on-sale suits change. At a count of 1, left stays 1 and every good is scaled by
        // 1/1, so nothing changes.
        if(adapter.getSuitAt(position).getIsOnSale() == 1) {
            int left = Integer.valueOf(countView.getText().toString().trim()) - 1;
            if (left < 1) {
                countView.setText("1");
                left = 1;
            } else {
                countView.setText(String.valueOf(left));
            }
            // Example: a good at 6 in a suit of 3 becomes 6*2/3 = 4 at 2. setSuitNum follows the
            // loop because the old number is the divisor.
            for(int j=0;j<adapter.suitList.get(position).getSuitGoods().size();j++){
                adapter.suitList.get(position).getSuitGoods().get(j).setCount(adapter.getSuitAt(position).getSuitGoods().get(j).getCount()*left/adapter.getSuitAt(position).getSuitNum());
            }
            adapter.getSuitAt(position).setSuitNum(left);
        }
    }
}
