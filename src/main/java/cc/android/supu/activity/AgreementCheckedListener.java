package cc.android.supu.activity;

import android.widget.CompoundButton;

import cc.android.supu.util.AppPrefs;

/**
 * Each toggle writes straight to the openSent preference, with no other check.
 */
class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AgreementActivity activity;

    AgreementCheckedListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppPrefs.getInstance().setOpenSent(true);
        }
        else {
            AppPrefs.getInstance().setOpenSent(false);
        }
    }
}
