package cc.android.supu.activity;

import android.widget.CompoundButton;

import cc.android.supu.util.AppPrefs;

/**
 * Each toggle writes straight to the showageinBaoshui preference that ticks the box, with no other check.
 */
class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AgreementActivity activity;

    AgreementCheckedListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppPrefs.getInstance().setShowageinBaoshui(true);
        }
        else {
            AppPrefs.getInstance().setShowageinBaoshui(false);
        }
    }
}
