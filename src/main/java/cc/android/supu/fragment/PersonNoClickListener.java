package cc.android.supu.fragment;

import android.view.View;

/**
 * Forwards the click to MenuRightFragment.onClick, which picks the action by view id.
 */
class PersonNoClickListener implements View.OnClickListener {
    final MenuRightFragment_ fragment;

    PersonNoClickListener(MenuRightFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
