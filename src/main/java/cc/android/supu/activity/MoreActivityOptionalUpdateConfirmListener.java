/*
 * When the update dialog's positive button is pressed, starts downloading the activity's
 * versionBean through UpdateManager, unless isDownloading reports a download already under way.
 */
package cc.android.supu.activity;

import cc.android.supu.util.UpdateManager;
import cc.android.supu.common.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;

class MoreActivityOptionalUpdateConfirmListener extends MaterialDialog.ButtonCallback {
	final MoreActivity activity;
		MoreActivityOptionalUpdateConfirmListener(MoreActivity a){
			activity=a;
		}
		@Override
		public void onPositive(MaterialDialog dialog) {
			if (!UpdateManager.getInstance(activity).isDownloading()) {
				CustomToast.showToast("开始下载新版本...", activity);
				// The manager is given the version bean before the download starts from that
				// bean's URL.
				UpdateManager.getInstance(activity).setVersionBean(activity.versionBean);
				UpdateManager.getInstance(activity).startDownload(activity.versionBean.getDownloadUrl());
			}
		}
	}
