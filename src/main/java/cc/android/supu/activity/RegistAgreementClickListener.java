package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the agreement link (R.id.regist_agreement). Forwards the click to RegistActivity.setContent.
 */
class RegistAgreementClickListener implements View.OnClickListener {

    final RegistActivity activity;

    RegistAgreementClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}
