/*
 * Hands a click to the cart fragment's common onCartClick, passing the clicked view along so that
 * handler can branch on it.
 */
package cc.android.supu.fragment;

import android.view.View;

class CartComputeClickListener
    implements android.view.View.OnClickListener
{

    final FragmentCart_ cart;

    CartComputeClickListener(FragmentCart_ fragmentcart_)
    {
        cart = fragmentcart_;
    }

    @Override
    public void onClick(View view)
    {
        cart.onCartClick(view);
    }
}
