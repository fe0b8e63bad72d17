/*
 * The only state is the activity reference, so each click is handled by
 * ResetPassword_.onButtonClick according to the view passed.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * Another forwarder into onButtonClick; it keeps no state.
 */
class ResetPasswordFirstEyeClickListener
    implements View.OnClickListener
{

    final ResetPassword_ activity;

    ResetPasswordFirstEyeClickListener(ResetPassword_ resetpassword_)
    {
        activity = resetpassword_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onButtonClick(view);
    }
}
