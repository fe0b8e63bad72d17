/*
 * When the loading view's retry is used, reloads the product details by calling the activity's
 * loadProductDetails.
 */
package cc.android.supu.activity;

import cc.android.supu.view.LoadingView;

class ProductDetailsLoadListener
    implements LoadingView.LoadingRetryListener
{

    final ProductDetailsActivity activity;

    ProductDetailsLoadListener(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public void onRetry()
    {
        activity.loadProductDetails();
    }
}
