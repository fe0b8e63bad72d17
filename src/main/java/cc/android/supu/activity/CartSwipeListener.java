package cc.android.supu.activity;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;

/**
 * Swipe list listener of ShoppingCartActivity: a click on a row's front view goes to the host's
 * item click with that cart item.
 */
class CartSwipeListener extends BaseSwipeListViewListener {

    final ShoppingCartActivity activity;

    CartSwipeListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickFrontView(int position) {
        activity.onItemClick(activity.cartList.getCartList().get(position));
    }
}
