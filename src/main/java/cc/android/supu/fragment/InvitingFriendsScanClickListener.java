/*
 * Passes each click and its view straight to the fragment's onClick; the fragment reference is the
 * only state held here.
 */
package cc.android.supu.fragment;

import android.view.View;

class InvitingFriendsScanClickListener implements View.OnClickListener {
    final FragmentInvitingFriends_ fragment;

    InvitingFriendsScanClickListener(FragmentInvitingFriends_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
