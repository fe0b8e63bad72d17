/*
 * Forwards each click and its view to the fragment's onClick, which receives the same calls from
 * the other listeners of this fragment.
 */
package cc.android.supu.fragment;

import android.view.View;

class InvitingFriendsWxCircleClickListener implements View.OnClickListener {
    final FragmentInvitingFriends_ fragment;

    InvitingFriendsWxCircleClickListener(FragmentInvitingFriends_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
