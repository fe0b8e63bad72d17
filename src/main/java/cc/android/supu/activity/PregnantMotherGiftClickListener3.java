package cc.android.supu.activity;

import android.view.View;

/**
 * Another pass-through to the activity's onClick; it holds no state of its own.
 */
class PregnantMotherGiftClickListener3
    implements View.OnClickListener
{

    final PregnantMotherGiftActivity_ activity;

    PregnantMotherGiftClickListener3(PregnantMotherGiftActivity_ pregnantmothergiftactivity_)
    {
        activity = pregnantmothergiftactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
