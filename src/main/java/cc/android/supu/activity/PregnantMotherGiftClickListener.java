/*
 * Passes every click on its view to the activity's onClick(View), with the clicked view as the
 * argument, so all the logic stays in the activity.
 */
package cc.android.supu.activity;

import android.view.View;

class PregnantMotherGiftClickListener
    implements View.OnClickListener
{

    final PregnantMotherGiftActivity_ activity;

    PregnantMotherGiftClickListener(PregnantMotherGiftActivity_ pregnantmothergiftactivity_)
    {
        activity = pregnantmothergiftactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
