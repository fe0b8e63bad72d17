/*
 * Acts on the choice made in the save-image dialog: picking index 0 starts an ImageDownloadTask on
 * the activity, with an empty argument array.
 */
package cc.android.supu.activity;

import android.content.DialogInterface;

class ProductDetailsSaveImageDialogListener
    implements DialogInterface.OnClickListener
{

    final ProductDetailsImageLongClickListener listener;

    ProductDetailsSaveImageDialogListener(ProductDetailsImageLongClickListener productdetailsimagelongclicklistener)
    {
        listener = productdetailsimagelongclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog built on a long press has a single item, so index 0 is its only choice.
        if (i == 0)
        {
            listener.activity.new ImageDownloadTask().execute(new String[0]);
        }
    }
}
