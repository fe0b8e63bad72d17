// Stand-in for the zxing capture-activity glue (com.dtr.zxing): would beep and vibrate after a scan; plays nothing here.
package com.dtr.zxing.utils;

import android.app.Activity;

public class BeepManager {

    public BeepManager(Activity activity) {
    }

    public synchronized void playBeepSoundAndVibrate() {
    }

    public synchronized void close() {
    }
}
