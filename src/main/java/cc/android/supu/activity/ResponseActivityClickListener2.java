package cc.android.supu.activity;

import android.view.View;

/**
 * Pass-through to onButtonClick; per-button logic lives in the activity.
 */
class ResponseActivityClickListener2
    implements View.OnClickListener
{

    final ResponseActivity_ activity;

    ResponseActivityClickListener2(ResponseActivity_ responseactivity_)
    {
        activity = responseactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onButtonClick(view);
    }
}
