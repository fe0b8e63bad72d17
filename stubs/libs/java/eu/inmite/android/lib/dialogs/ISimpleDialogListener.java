// Stand-in for android-styled-dialogs 1.x (eu.inmite.android.lib.dialogs): told which button of a SimpleDialogFragment was pressed.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);
}
