package cc.android.supu.activity;

import cc.android.supu.util.AppUpdater;
import cc.android.supu.common.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;

// cc.android.supu.activity.MoreActivityUpdateConfirmListener
class MoreActivityUpdateConfirmListener extends MaterialDialog.ButtonCallback {
	final MoreActivity activity;
	MoreActivityUpdateConfirmListener(MoreActivity a){
		activity=a;
	}
	@Override
	public void onPositive(MaterialDialog dialog) {
		// Ignored while a download is running, so repeated confirms don't start a second one. The
		// version info is set before the download starts.
		if (!AppUpdater.getInstance(activity).isDownloading()) {
			CustomToast.showToast("开始下载新版本...", activity);
			AppUpdater.getInstance(activity).setVersionInfo(activity.versionBean);
			AppUpdater.getInstance(activity).startDownload(activity.versionBean.getDownloadUrl());
		}
	}
}
