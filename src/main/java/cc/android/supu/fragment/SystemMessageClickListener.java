/*
 * Forwards every click to the fragment's onViewClick, which picks the action by the view clicked.
 */
package cc.android.supu.fragment;

import android.view.View;

class SystemMessageClickListener implements View.OnClickListener {
    final FragmentSystemMessage_ message;

    SystemMessageClickListener(FragmentSystemMessage_ fragmentsystemmessage_) {
        message = fragmentsystemmessage_;
    }

    @Override
    public void onClick(View view) {
        message.onViewClick(view);
    }
}
