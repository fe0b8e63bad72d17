/*
 * Decides on "press back again to exit": two presses at most 2000 ms apart exit.
 */
package cc.android.supu.util;

/**
 * 再按一次退出：两次返回键间隔不超过2秒时退出
 */
public class BackPressHandler {

    private static final long EXIT_INTERVAL = 2000;
    /**
     * Starts at 0, so the first check is false. Call shouldExit before markPressed: presses 1500
     * ms apart exit, 2500 ms apart do not.
     */
    private long lastPressTime = 0;

    public boolean shouldExit() {
        return System.currentTimeMillis() - lastPressTime <= EXIT_INTERVAL;
    }

    public void markPressed() {
        lastPressTime = System.currentTimeMillis();
    }
}
