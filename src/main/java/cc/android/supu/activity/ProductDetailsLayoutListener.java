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
        if (activity.detailLayout.getVisibility() == 0 && activity.detailLayout.getMeasuredHeight() != activity.detailWebView.getMeasuredHeight())
        {
            ViewGroup.LayoutParams layoutparams = activity.detailLayout.getLayoutParams();
            layoutparams.width = activity.detailWebView.getMeasuredWidth();
            layoutparams.height = activity.detailWebView.getMeasuredHeight();
            activity.detailLayout.setLayoutParams(layoutparams);
        }
    }
}
