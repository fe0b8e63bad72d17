/*
 * Forwards a click on the view it is set on to the activity's shared onClick(View), passing the
 * clicked view so that one method holds the handling.
 */
package cc.android.supu.activity;

import android.view.View;

class ProductDetailsActivitySubmitClickListener
    implements View.OnClickListener
{

    final ProductDetailsActivity_ activity;

    ProductDetailsActivitySubmitClickListener(ProductDetailsActivity_ productdetailsactivity_)
    {
        activity = productdetailsactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
