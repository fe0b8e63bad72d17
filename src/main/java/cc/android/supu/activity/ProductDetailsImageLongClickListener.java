/*
 * Handles a long press in the product web view. When the press lands on an image, the image URL is
 * stored on the activity and a one-item dialog offers to save it. Choosing that item starts the
 * activity's download task.
 */
package cc.android.supu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

class ProductDetailsImageLongClickListener
    implements View.OnLongClickListener
{

    final ProductDetailsActivity activity;

    ProductDetailsImageLongClickListener(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        android.webkit.WebView.HitTestResult hittestresult;
imageHit:
        {
            // The cast means this listener works only when it is attached to a WebView.
            hittestresult = ((WebView)view).getHitTestResult();
            // Types 5 and 8 are HitTestResult image and image-anchor hits, where
            // getExtra holds the image URL. Any other hit skips the dialog.
            if (hittestresult.getType() != 5)
            {
                int i = hittestresult.getType();
                if (i != 8)
                {
                    break imageHit;
                }
            }
            // The URL is stored on the activity because the dialog listener runs the download task
            // with an empty argument array.
            activity.downloadUrl = hittestresult.getExtra().toString();
            String items[] = new String[1];
            items[0] = "\u4FDD\u5B58\u56FE\u7247\u5230\u624B\u673A";
            (new android.app.AlertDialog.Builder(activity)).setItems(items, new ProductDetailsSaveImageDialogListener(this)).show();
        }
        // The method returns true on every path, so the long press is consumed even when no dialog
        // appears.
        return true;
    }
}
