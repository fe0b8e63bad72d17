/*
 * Handles the positive button of an update dialog by starting a download of the activity's
 * appVersion through the shared UpdateManager instance.
 */
package cc.android.supu.activity;

import cc.android.supu.util.UpdateManager;
import cc.android.supu.common.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;

class HomeUpdateDialogCallback extends MaterialDialog.ButtonCallback {
    final HomeActivity activity;

    HomeUpdateDialogCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // A tap while a download is already running does nothing, so no second download starts.
        if (!UpdateManager.getInstance(activity).isDownloading()) {
            CustomToast.showToast("开始下载新版本...", activity);
            // The version bean is set before startDownload, so the manager has the version that
            // belongs to the URL it fetches.
            UpdateManager.getInstance(activity).setVersionBean(activity.appVersion);
            UpdateManager.getInstance(activity).startDownload(activity.appVersion.getDownloadUrl());
        }
    }
}
