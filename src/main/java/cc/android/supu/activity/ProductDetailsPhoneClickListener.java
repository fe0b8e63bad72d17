/*
 * Checks the phone number typed into the points dialog before an exchange. The trimmed text is
 * stored as extraCode, and only a value that passes ScreenUtils.isPhoneNumber leads to
 * requestExchange.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.CustomToast;

class ProductDetailsPhoneClickListener
    implements View.OnClickListener
{

    final ProductDetailsActivity activity;

    ProductDetailsPhoneClickListener(ProductDetailsActivity productdetailsactivity)
    {
        activity = productdetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.extraCode = activity.pointsDialog.editText.getText().toString().trim();
        if (!ScreenUtils.isPhoneNumber(activity.extraCode))
        {
            // When the check fails, a toast shows the not-a-phone message and no exchange request
            // is sent.
            CustomToast.showToast(activity.getString(R.string.register_notphone), activity.getActivity());
            return;
        } else
        {
            activity.requestExchange();
            return;
        }
    }
}
