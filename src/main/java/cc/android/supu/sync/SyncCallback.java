package cc.android.supu.sync;

/**
 * Outcome of a base-data sync run by SyncTask.
 */
public interface SyncCallback {

    void onSyncSuccess();

    void onSyncFailure();
}
