package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to onClick, which picks the action by view.
 */
class ParentingPriceClickListener implements View.OnClickListener {
    final FragmentParenting_ parenting;

    ParentingPriceClickListener(FragmentParenting_ fragmentparenting_) {
        parenting = fragmentparenting_;
    }

    @Override
    public void onClick(View view) {
        parenting.onClick(view);
    }
}
