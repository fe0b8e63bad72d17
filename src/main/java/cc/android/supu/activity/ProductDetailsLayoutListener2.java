package cc.android.supu.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ProductDetailsLayoutListener2
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final ProductDetailsActivity activity;

    ProductDetailsLayoutListener2(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Same sizing rule as the content overlay: it resizes only while visible and while the
        // heights differ. Without the check, every layout pass would reapply the params.
        if (activity.bottomOverlay.getVisibility() == 0 && activity.bottomOverlay.getMeasuredHeight() != activity.bottomAnchor.getMeasuredHeight())
        {
            ViewGroup.LayoutParams layoutparams = activity.bottomOverlay.getLayoutParams();
            layoutparams.width = activity.bottomAnchor.getMeasuredWidth();
            layoutparams.height = activity.bottomAnchor.getMeasuredHeight();
            activity.bottomOverlay.setLayoutParams(layoutparams);
        }
    }
}
