package cc.android.supu.activity;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Pull-to-refresh of ShoppingCartActivity's cart list: a pull down reloads the cart. Pull-up
 * loading is disabled for this list.
 */
class CartRefreshListener implements PullToRefreshBase.OnRefreshListener<SwipeListView> {

    final ShoppingCartActivity activity;

    CartRefreshListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        activity.loadCart();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
    }
}
