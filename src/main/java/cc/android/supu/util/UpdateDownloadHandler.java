/*
 * Reacts to messages posted to UpdateManager's handler. Message 0 polls progress: below 100 while
 * downloading, it shows the percentage and posts itself again after 300 ms. At 100 it stops
 * polling and shows the install notice; if downloading has stopped early, it shows the failure
 * notice. Message 1 marks a failure.
 */
package cc.android.supu.util;

import android.os.Handler;
import android.os.Message;

class UpdateDownloadHandler extends Handler {
	final UpdateManager manager;

	UpdateDownloadHandler(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			// Multiplies as long before dividing, so 5,000,000 of 10,000,000 bytes gives 50
			// without int overflow.
			int progress = (int) (this.manager.downloadedBytes * 100L / this.manager.totalBytes);
			if (UpdateManager.instance.isDownloading()
					&& progress < 100) {
				this.manager.updateProgress(progress);
				this.manager.handler.sendEmptyMessageDelayed(0, 300);
			} else if (progress == 100) {
				this.manager.setDownloading(false);
				this.manager.handler.removeMessages(0);
				this.manager.showInstallNotification();
			} else if (!UpdateManager.instance.isDownloading()) {
				this.manager.showFailedNotification();
			}
		}
			break;
		case 1:
			this.manager.setDownloading(false);
			this.manager.showFailedNotification();
			break;
		default:
			break;
		}
	}
}
