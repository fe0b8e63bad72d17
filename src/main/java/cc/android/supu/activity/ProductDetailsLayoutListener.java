package cc.android.supu.activity;

import android.view.View;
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
        // setLayoutParams triggers another layout pass, and the
        // height check ends that loop once the heights match. A change in width alone is not
        // followed.
        if (activity.detailLayout.getVisibility() == View.VISIBLE && activity.detailLayout.getMeasuredHeight() != activity.detailWebView.getMeasuredHeight())
        {
            ViewGroup.LayoutParams layoutparams = activity.detailLayout.getLayoutParams();
            layoutparams.width = activity.detailWebView.getMeasuredWidth();
            layoutparams.height = activity.detailWebView.getMeasuredHeight();
            activity.detailLayout.setLayoutParams(layoutparams);
        }
    }
}
