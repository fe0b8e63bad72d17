/*
 * Handles the repeating sync alarm broadcast. It runs a SyncTask, with itself as the SyncCallback,
 * only when at least syncRetryLimit days have passed since the stored last sync time and the
 * network is available; otherwise it re-arms the alarm one day later. The context from onReceive
 * is kept in a field so the callbacks can re-arm the alarm.
 */
package cc.android.supu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.android.supu.sync.SyncCallback;
import cc.android.supu.sync.SyncTask;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;

/**
 * 重复提供服务的闹铃广播接收器
 */
public class AlarmReceiver extends BroadcastReceiver implements SyncCallback {
    public static final String SYNC_ACTION = "android.supuy.data.synchronous";
    /**
     * Days that must pass before a new sync runs, and the gap before the next alarm after a
     * success; with 3, a sync recorded on day 0 is due again on day 3.
     */
    private int syncRetryLimit = 3;
    Context context = null;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if(SYNC_ACTION.equals(intent.getAction())) {
            if (DateUtils.daysBetween(AppPrefs.getInstance().getLastSyncTime(),DateUtils.now()) >= syncRetryLimit) {
                if (ScreenUtils.isNetworkAvailable()) {
                    new SyncTask(context, this).start();
                } else {
                    ScreenUtils.setAlarm(context,SYNC_ACTION,DateUtils.addDays(DateUtils.timeOfDay(1,0,0),1));
                }
            } else {
                ScreenUtils.setAlarm(context,SYNC_ACTION,DateUtils.addDays(DateUtils.timeOfDay(1,0,0),1));
            }
        }
    }


    @Override
    public void onSyncSuccess() {
        // The stored time is the timeOfDay(1, 0, 0) value rather than the moment of success, and
        // the next alarm is set syncRetryLimit days after it.
        AppPrefs.getInstance().setLastSyncTime(DateUtils.timeOfDay(1, 0, 0));
        ScreenUtils.setAlarm(context, SYNC_ACTION, DateUtils.addDays(AppPrefs.getInstance().getLastSyncTime(), syncRetryLimit));
        ScreenUtils.log("TAG", "基础数据全部同步成功");
    }

    @Override
    public void onSyncFailure() {
        ScreenUtils.setAlarm(context, SYNC_ACTION, DateUtils.addDays(DateUtils.timeOfDay(1, 0, 0), 1));
        ScreenUtils.log("TAG", "基础数据同步出错");
    }
}
