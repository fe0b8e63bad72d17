package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards every click to onClick, which picks the action by view.
 */
class ParentingDrawerClickListener implements View.OnClickListener {
    final FragmentParenting_ parenting;

    ParentingDrawerClickListener(FragmentParenting_ fragmentparenting_) {
        parenting = fragmentparenting_;
    }

    @Override
    public void onClick(View view) {
        parenting.onClick(view);
    }
}
