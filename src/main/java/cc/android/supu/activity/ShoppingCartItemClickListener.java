package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.CartBean;

/**
 * Item click of the cart list (R.id.shopping_cart_list). Forwards the clicked row's item to ShoppingCartActivity.onItemClick.
 */
class ShoppingCartItemClickListener implements AdapterView.OnItemClickListener {

    final ShoppingCartActivity activity;

    ShoppingCartItemClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick((CartBean) parent.getAdapter().getItem(position));
    }
}
