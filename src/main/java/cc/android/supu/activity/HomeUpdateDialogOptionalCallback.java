/*
 * Reacts to the positive button of an update prompt by downloading the activity's appVersion
 * through the UpdateManager singleton.
 */
package cc.android.supu.activity;

import cc.android.supu.util.UpdateManager;
import cc.android.supu.common.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;

class HomeUpdateDialogOptionalCallback extends MaterialDialog.ButtonCallback {
    final HomeActivity activity;

    HomeUpdateDialogOptionalCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // A download already in progress makes the tap a no-op, which prevents a duplicate
        // download.
        if (!UpdateManager.getInstance(activity).isDownloading()) {
            CustomToast.showToast("开始下载新版本...", activity);
            // The manager gets the version bean first and only then the download URL taken from
            // that same bean.
            UpdateManager.getInstance(activity).setVersionBean(activity.appVersion);
            UpdateManager.getInstance(activity).startDownload(activity.appVersion.getDownloadUrl());
        }
    }
}
