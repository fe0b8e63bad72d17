/*
 * Retry handler that reissues the full cart request when the user retries after a failure shown in
 * the cart's loading view.
 */
package cc.android.supu.fragment;

import cc.android.supu.view.LoadingView;

class CartRetryListener
    implements LoadingView.LoadingRetryListener
{

    final FragmentCart cart;

    CartRetryListener(FragmentCart fragmentcart)
    {
        cart = fragmentcart;
    }

    @Override
    public void onRetry()
    {
        cart.requestCartList();
    }
}
