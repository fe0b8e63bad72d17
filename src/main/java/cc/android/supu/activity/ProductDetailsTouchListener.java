/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own
 * onTouchEvent never receives those events.
 */
package cc.android.supu.activity;

import android.view.MotionEvent;
import android.view.View;

class ProductDetailsTouchListener
    implements View.OnTouchListener
{

    final ProductDetailsActivity activity;

    ProductDetailsTouchListener(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
