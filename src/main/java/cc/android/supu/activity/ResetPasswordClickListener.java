/*
 * Passes a click on its view to the activity's onButtonClick(View) with the clicked view as the
 * argument.
 */
package cc.android.supu.activity;

import android.view.View;

class ResetPasswordClickListener
    implements View.OnClickListener
{

    final ResetPassword_ activity;

    ResetPasswordClickListener(ResetPassword_ resetpassword_)
    {
        activity = resetpassword_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onButtonClick(view);
    }
}
