/*
 * Passes a tap to the ProductAdapter's listener with the bound position; the listener is called
 * without a null check, so it must be set.
 */
package cc.android.supu.adapter;

import android.view.View;

class ProductClickListener implements View.OnClickListener{

	private final ProductAdapter adapter;
	private final int position;

	ProductClickListener(ProductAdapter productAdapter, int position) {
		adapter=productAdapter;
		this.position=position;
	}

	@Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
