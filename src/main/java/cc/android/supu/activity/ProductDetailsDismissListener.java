/*
 * Closes the activity's exchange result dialog on any click of the view this listener is set on.
 */
package cc.android.supu.activity;

import android.view.View;

class ProductDetailsDismissListener
    implements View.OnClickListener
{

    final ProductDetailsActivity activity;

    ProductDetailsDismissListener(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.exchangeResultDialog.dismiss();
    }
}
