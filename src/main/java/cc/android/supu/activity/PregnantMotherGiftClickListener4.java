package cc.android.supu.activity;

import android.view.View;

/**
 * Pass-through click listener; any per-button logic lives in the activity's onClick.
 */
class PregnantMotherGiftClickListener4
    implements View.OnClickListener
{

    final PregnantMotherGiftActivity_ activity;

    PregnantMotherGiftClickListener4(PregnantMotherGiftActivity_ pregnantmothergiftactivity_)
    {
        activity = pregnantmothergiftactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
