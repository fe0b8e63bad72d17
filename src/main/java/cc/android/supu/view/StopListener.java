package cc.android.supu.view;

/**
 * Told by TimeTextView when its countdown reaches zero.
 */
public interface StopListener {
    void onTimerStop();
}
