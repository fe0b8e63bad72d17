/*
 * Passes every click on its view to the activity's onClick(View), with the clicked view as the
 * argument, so the activity holds the logic.
 */
package cc.android.supu.activity;

import android.view.View;

class ProductDetailsActivityClickListener
    implements View.OnClickListener
{

    final ProductDetailsActivity_ activity;

    ProductDetailsActivityClickListener(ProductDetailsActivity_ productdetailsactivity_)
    {
        activity = productdetailsactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
