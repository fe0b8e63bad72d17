/*
 * Passes a click on its view to the activity's onClick(View) with the clicked view, leaving the
 * handling to the activity.
 */
package cc.android.supu.activity;

import android.view.View;

class RegisterActivityClickListener
    implements View.OnClickListener
{

    final RegisterActivity_ activity;

    RegisterActivityClickListener(RegisterActivity_ registeractivity_)
    {
        activity = registeractivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
