/*
 * Raises a suit item's count shown in its row by one set, capped at 50 sets, mirrors it in the
 * edit panel's "x" label and reports the new number of sets to the adapter's quantity listener.
 * The goods bean is not changed here.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

class CartSuitGoodsAddClickListener implements View.OnClickListener {
    final CartSuitGoodsAdapter adapter;
    private final TextView countView;
    /**
     * Holds the per-suit count from the adapter, used both as the step and as the size of one set.
     */
    private final int packSize;
    private final TextView subtotalView;

    CartSuitGoodsAddClickListener(CartSuitGoodsAdapter adapter,TextView countView,int packSize,TextView subtotalView) {
        this.adapter = adapter;
        this.countView = countView;
        this.packSize = packSize;
        this.subtotalView = subtotalView;
    }

    @Override
    public void onClick(View v) {
        // Reads the current count back from the text view, so non-numeric text throws
        // NumberFormatException.
        int count = Integer.valueOf(countView.getText().toString())
                + packSize;

        // at most 50 sets
        if (count > packSize * 50) {
            count = packSize * 50;
            countView.setText(count + "");
        }else {
            countView.setText(String.valueOf(count));
        }

        String x = countView.getText().toString();
        subtotalView.setText("x" + x);

        if (adapter.quantityListener != null) {
            adapter.quantityListener.onQuantityChanged(count/packSize);
        }
    }
}
