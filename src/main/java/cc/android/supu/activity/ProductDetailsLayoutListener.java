package cc.android.supu.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ProductDetailsLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final ProductDetailsActivity activity;

    ProductDetailsLayoutListener(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Visibility 0 is View.VISIBLE. setLayoutParams triggers another layout pass, and the
        // height check ends that loop once the heights match. A change in width alone is not
        // followed.
        if (activity.contentOverlay.getVisibility() == 0 && activity.contentOverlay.getMeasuredHeight() != activity.contentAnchor.getMeasuredHeight())
        {
            ViewGroup.LayoutParams layoutparams = activity.contentOverlay.getLayoutParams();
            layoutparams.width = activity.contentAnchor.getMeasuredWidth();
            layoutparams.height = activity.contentAnchor.getMeasuredHeight();
            activity.contentOverlay.setLayoutParams(layoutparams);
        }
    }
}
