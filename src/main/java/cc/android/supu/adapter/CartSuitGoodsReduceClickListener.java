/*
 * Lowers the row's shown count by one set, never below one set, mirrors it in the edit panel's "x"
 * label and reports the number of sets to the adapter's quantity listener.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.widget.TextView;

class CartSuitGoodsReduceClickListener implements View.OnClickListener {
    final CartSuitGoodsAdapter adapter;

    private final TextView countView;
    private final int packSize;
    private final TextView subtotalView;

    CartSuitGoodsReduceClickListener(CartSuitGoodsAdapter adapter,TextView countView,int packSize,TextView subtotalView) {
        this.adapter = adapter;
        this.countView = countView;
        this.packSize = packSize;
        this.subtotalView = subtotalView;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before parsing, so surrounding spaces are tolerated.
        int count = Integer.valueOf(countView.getText().toString().trim());

        count -= packSize;
        // Floor of one set: with step 2, a count of 2 drops to 0, is raised back to 2, and the
        // listener gets 1.
        if (count<packSize) {
            count = packSize;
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
