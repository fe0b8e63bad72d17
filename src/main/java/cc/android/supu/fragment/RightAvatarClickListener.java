package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the menu button click to FragmentRight.onItemClick, which picks the action by view id.
 */
class RightAvatarClickListener implements View.OnClickListener {
    final FragmentRight_ fragment;

    RightAvatarClickListener(FragmentRight_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onItemClick(view);
    }
}
