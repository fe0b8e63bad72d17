/*
 * After each global layout pass, makes the visible tips layout take the measured size of the
 * consumption tips view.
 */
package cc.android.supu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ProductDetailsConsumptionTipsLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final ProductDetailsActivity activity;

    ProductDetailsConsumptionTipsLayoutListener(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Only a height mismatch starts a resize. setLayoutParams triggers another layout pass,
        // which finds equal heights and stops. For example, heights of 300 and 420 make the layout
        // take 420, along with the view's width.
        if (activity.tipsLayout.getVisibility() == View.VISIBLE && activity.tipsLayout.getMeasuredHeight() != activity.consumptionTipsView.getMeasuredHeight())
        {
            ViewGroup.LayoutParams layoutparams = activity.tipsLayout.getLayoutParams();
            layoutparams.width = activity.consumptionTipsView.getMeasuredWidth();
            layoutparams.height = activity.consumptionTipsView.getMeasuredHeight();
            activity.tipsLayout.setLayoutParams(layoutparams);
        }
    }
}
