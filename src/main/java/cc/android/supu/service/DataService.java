/*
 * Starts a base-data sync as a background service: with a network it runs a SyncTask with itself
 * as callback, otherwise it stops at once. Both callback outcomes stop the service, and only
 * success records the sync time.
 */
package cc.android.supu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cc.android.supu.sync.SyncCallback;
import cc.android.supu.sync.SyncTask;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;

/**
 * 启动时同步基础数据（地区表），完成后自行停止。
 */
public class DataService extends Service implements SyncCallback {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ScreenUtils.isNetworkAvailable()) {
            new SyncTask(this, this).start();
        } else {
            stopSelf();
        }
        // Not sticky, so if the process is killed mid-sync the system does not restart the
        // service; only the next start command runs the sync again.
        return START_NOT_STICKY;
    }

    @Override
    public void onSyncSuccess() {
        AppPrefs.getInstance().setLastSyncTime(DateUtils.now());
        ScreenUtils.log("TAG", "基础数据全部同步成功");
        stopSelf();
    }

    @Override
    public void onSyncFailure() {
        ScreenUtils.log("TAG", "基础数据同步出错");
        stopSelf();
    }
}
