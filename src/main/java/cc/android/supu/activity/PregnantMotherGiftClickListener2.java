package cc.android.supu.activity;

import android.view.View;

/**
 * Same forwarding as the first gift listener; the activity's onClick must tell the views apart.
 */
class PregnantMotherGiftClickListener2
    implements View.OnClickListener
{

    final PregnantMotherGiftActivity_ activity;

    PregnantMotherGiftClickListener2(PregnantMotherGiftActivity_ pregnantmothergiftactivity_)
    {
        activity = pregnantmothergiftactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
