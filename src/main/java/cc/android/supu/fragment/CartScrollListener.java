/*
 * Stores the cart list's first visible row and that row's top offset on the cart fragment each
 * time the list's scroll state changes.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.RecyclerView;

class CartScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener
{

    final FragmentCart cart;

    CartScrollListener(FragmentCart fragmentcart)
    {
        super();
        cart = fragmentcart;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int i)
    {
        // Remember the first visible item and its offset; fall back to the top on failure
        try
        {
            cart.scrollPosition = cart.layoutManager.findFirstVisibleItemPosition();
            // With an empty list the first visible position is -1, and findViewByPosition returns
            // null. getTop then throws, and the catch zeroes both values.
            cart.scrollOffset = cart.layoutManager.findViewByPosition(cart.scrollPosition).getTop();
            return;
        }
        catch (Exception exception)
        {
            cart.scrollPosition = 0;
        }
        // This is reached only from the catch, because the successful path returns first, so
        // position and offset are always zeroed together.
        cart.scrollOffset = 0;
    }
}
