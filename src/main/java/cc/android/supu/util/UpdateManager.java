/*
 * Keeps one process-wide instance that runs an update download. startDownload resets the counter,
 * marks a download in progress, posts message 0 to the handler and starts a DownloadThread. That
 * thread fills downloadedBytes and totalBytes, then calls installApk or posts message 1. Three
 * notification ids cover progress, success and failure, and each show method cancels the other
 * two. versionBean must be set before updateProgress runs, because it reads the version name.
 */
package cc.android.supu.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.RemoteViews;

import cc.android.supu.R;
import cc.android.supu.bean.AppVersionBaseBean;

import java.io.File;

public class UpdateManager {
	/**
	 * Package-visible singleton; getInstance creates it and rebinds it.
	 */
	static UpdateManager instance;

	private static final int NOTIFY_ID_PROGRESS=1001;
	
	private static final int NOTIFY_ID_SUCCESS=1002;
	
	private static final int NOTIFY_ID_FAILURE=1003;
	
	

	private AppVersionBaseBean versionBean; //版本信息
	private Activity activity; //依附的Activity

	private Notification notification;
	
	private boolean downloading =false;
	
	int downloadedBytes = 0;
	/**
	 * Written by DownloadThread; 100 stays until the response length replaces it.
	 */
	long totalBytes = 100L;
	
	Handler handler ;

	private NotificationManager notificationManager = null;
	
	/**
	 * The same file under external storage is used by the download thread, installApk and the
	 * success notification.
	 */
	String apkFileName="supuy.apk";
	

	private UpdateManager(Activity activity){
		this.activity = activity;
		handler=new UpdateDownloadHandler(this);
		initNotification();
	}

	public static UpdateManager getInstance(Activity activity){
		// The first call's Activity creates the instance. A later call with a different Activity
		// swaps it in and rebuilds the notification with the new Activity's context.
		if(UpdateManager.instance == null)
			UpdateManager.instance = new UpdateManager(activity);
		else if(UpdateManager.instance.activity != activity){
			UpdateManager.instance.activity = activity;
			UpdateManager.instance.initNotification();
		}
		return instance;
	}

	public void setVersionBean(AppVersionBaseBean versionBean){
		this.versionBean = versionBean;
	}
	

	public  boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}
	
	public void startDownload(String url){
		 downloadedBytes = 0;
		 this.setDownloading(true);
   		 // Message 0 is the same message cancel() removes.
   		 handler.sendEmptyMessage(0);

		new DownloadThread(this, url).start();
	}


	private void initNotification(){
		Intent intent = new Intent();

		// The progress notification wraps an empty Intent.
		PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,
				intent, 0);

		notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.mipmap.ic_logo;
		notification.tickerText = "开始下载";
		notification.contentView = new RemoteViews(activity.getPackageName(),
				R.layout.notification_download);
		

		notification.contentIntent = contentIntent;

	}


	/**
	 * progress is drawn against a maximum of 100.
	 */
	void updateProgress(int progress){
		this.setDownloading(true);


		notification.icon = R.mipmap.ic_logo;
		notification.contentView.setTextViewText(R.id.download_version_tv, "版本更新:"
				+ this.versionBean.getVersionName());
		notification.contentView.setTextViewText(R.id.download_pro_tv, "当前进度："
				+ progress + "% ");

		notification.contentView.setProgressBar(R.id.download_progress, 100,
				progress, false);

		notificationManager.cancel(NOTIFY_ID_FAILURE);notificationManager.cancel(NOTIFY_ID_SUCCESS);
		notificationManager.notify(NOTIFY_ID_PROGRESS,notification);
	}

	/**
	 * Clears the downloading flag. Tapping opens the installer on the downloaded file, and
	 * FLAG_AUTO_CANCEL removes the notification on tap.
	 */
	final void showInstallNotification(){
		this.setDownloading(false);

		// 下载完毕后变换通知形式
		Notification notification = new Notification(R.mipmap.ic_logo, "版本更新",
				System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.mipmap.ic_logo;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),apkFileName)),
				"application/vnd.android.package-archive");
		PendingIntent contentItent = PendingIntent
				.getActivity(activity, 0, intent, 0);
		notification.setLatestEventInfo(activity, "下载更新",
				"最新版本已经下载完成，点击安装！", contentItent);
		notificationManager.cancel(NOTIFY_ID_PROGRESS);
		notificationManager.cancel(NOTIFY_ID_FAILURE);
		notificationManager.notify(NOTIFY_ID_SUCCESS,notification);
	}

	final void showFailedNotification(){
		Notification notification = new Notification(R.mipmap.ic_logo, "版本更新",
				System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.mipmap.ic_logo;
		PendingIntent contentItent = PendingIntent.getActivity(activity, 0,
				new Intent(), 0);
		notification.setLatestEventInfo(activity, "下载更新", "下载失败，请检查网络!",
				contentItent);
		notificationManager.cancel(NOTIFY_ID_PROGRESS);
		notificationManager.cancel(NOTIFY_ID_SUCCESS);
		notificationManager.notify(NOTIFY_ID_FAILURE,notification);
	}


	/**
	 * Called from the download thread once the file is closed.
	 */
	protected void installApk(){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),apkFileName)),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}



	public void cancel() {
		// Drops the pending message 0 and clears the progress and failure notifications, but
		// leaves any success notification showing.
		handler.removeMessages(0);
		notificationManager.cancel(NOTIFY_ID_PROGRESS);
		notificationManager.cancel(NOTIFY_ID_FAILURE);
	}

}
