/*
 * Passes a click on its view to the activity's onButtonClick(View) with the clicked view, leaving
 * the handling to the activity.
 */
package cc.android.supu.activity;

import android.view.View;

class ResponseActivityCallClickListener
    implements View.OnClickListener
{

    final ResponseActivity_ activity;

    ResponseActivityCallClickListener(ResponseActivity_ responseactivity_)
    {
        activity = responseactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onButtonClick(view);
    }
}
