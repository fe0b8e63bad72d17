/*
 * Forwards every click to the fragment's onViewClick, which picks the action by the view clicked.
 */
package cc.android.supu.fragment;

import android.view.View;

class RegisterByPhoneEyeClickListener implements View.OnClickListener {
    final FragmentRegisterByPhone_ phone;

    RegisterByPhoneEyeClickListener(FragmentRegisterByPhone_ fragmentregisterbyphone_) {
        phone = fragmentregisterbyphone_;
    }

    @Override
    public void onClick(View view) {
        phone.onViewClick(view);
    }
}
