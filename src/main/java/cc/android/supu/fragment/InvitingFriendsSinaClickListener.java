/*
 * Hands every click on its view to the fragment's onClick, giving it the clicked view so that one
 * handler serves several listeners.
 */
package cc.android.supu.fragment;

import android.view.View;

class InvitingFriendsSinaClickListener implements View.OnClickListener {
    final FragmentInvitingFriends_ fragment;

    InvitingFriendsSinaClickListener(FragmentInvitingFriends_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
