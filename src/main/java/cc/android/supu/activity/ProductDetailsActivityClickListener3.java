package cc.android.supu.activity;

import android.view.View;

/**
 * Another forwarder; per-button behaviour is decided in the activity's onClick.
 */
class ProductDetailsActivityClickListener3
    implements View.OnClickListener
{

    final ProductDetailsActivity_ activity;

    ProductDetailsActivityClickListener3(ProductDetailsActivity_ productdetailsactivity_)
    {
        activity = productdetailsactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
