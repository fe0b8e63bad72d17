/*
 * Handles the plus button of a suit row: it raises the suit count by one, capped at 999, and
 * rescales every good in the suit.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 数量加监听
 */
class CartSuitAddClickListener implements View.OnClickListener {
    final CartSuitAdapter adapter;
    final int position;
    final TextView countView;

    CartSuitAddClickListener(CartSuitAdapter adapter, int position, TextView countView) {
        this.adapter = adapter;
        this.position = position;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // Acts only for on-sale suits with a nonzero count; that check also keeps the divisor
        // below from being zero.
        if(adapter.getSuitAt(position).getIsOnSale() == 1 && adapter.getSuitAt(position).getSuitNum() != 0) {
            int left = Integer.valueOf(countView.getText().toString()) + 1;
            if (left > 999) {
                countView.setText("999");
                left = 999;
            } else {
                countView.setText(String.valueOf(left));
            }
            // Each good's count becomes count * new / old. For example, a good at 4 in a suit of 2
            // becomes 4*3/2 = 6 at 3. The multiply comes first so whole per-suit counts stay
            // exact.
            for(int j=0;j<adapter.suitList.get(position).getSuitGoods().size();j++){
                adapter.suitList.get(position).getSuitGoods().get(j).setCount(adapter.getSuitAt(position).getSuitGoods().get(j).getCount()*left/adapter.getSuitAt(position).getSuitNum());
            }
            adapter.getSuitAt(position).setSuitNum(left);
        }
    }
}
