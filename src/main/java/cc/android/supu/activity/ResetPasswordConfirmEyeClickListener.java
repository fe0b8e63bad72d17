/*
 * A click reaches ResetPassword_.onButtonClick with its view; the activity, not this class, must
 * tell this view from the others.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Pass-through to the activity's onButtonClick.
 */
class ResetPasswordConfirmEyeClickListener
    implements View.OnClickListener
{

    final ResetPassword_ activity;

    ResetPasswordConfirmEyeClickListener(ResetPassword_ resetpassword_)
    {
        activity = resetpassword_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onButtonClick(view);
    }
}
