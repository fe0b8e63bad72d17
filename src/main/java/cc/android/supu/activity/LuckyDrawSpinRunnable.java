/*
 * Drives the lucky-draw spin from a background thread. Each step posts a message naming the next
 * of ten slots to the activity's handler and then sleeps, and a final message reports the stopping
 * slot. spinCount lives in the activity and is advanced here.
 */
package cc.android.supu.activity;

import android.os.Bundle;
import android.os.Message;

class LuckyDrawSpinRunnable implements Runnable {
    final LuckyDrawActivity activity;

    LuckyDrawSpinRunnable(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loop stops once spinCount reaches prizeIndex + 61; starting from 0 with prizeIndex
        // 4, it posts 65 step messages.
        while (activity.spinCount < activity.prizeIndex + 61) {
            Message msg = new Message();
            // Slot codes cycle through 1 to 10, with remainder 0 mapped to 10, so spinCount 20
            // posts 10 and spinCount 23 posts 3.
            switch (activity.spinCount % 10) {
                case 0:
                    msg.what = 10;
                    break;
                case 1:
                    msg.what = 1;
                    break;
                case 2:
                    msg.what = 2;
                    break;
                case 3:
                    msg.what = 3;
                    break;
                case 4:
                    msg.what = 4;
                    break;
                case 5:
                    msg.what = 5;
                    break;
                case 6:
                    msg.what = 6;
                    break;
                case 7:
                    msg.what = 7;
                    break;
                case 8:
                    msg.what = 8;
                    break;
                case 9:
                    msg.what = 9;
                    break;
            }

            activity.spinCount++;
            activity.handler.sendMessage(msg);
            // Steps are 100 ms apart until spinCount reaches 50 and 200 ms apart after that, which
            // slows the spin toward the end.
            if (activity.spinCount >= 50) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (activity.spinCount > 55) {
                try {
                    Thread.sleep(400);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }

        Message msg = new Message();
        msg.what = 12;
        Bundle bundle = new Bundle();
        // The final message uses what = 12 and passes prizeIndex - 1 as awardsId, so prizeIndex 4
        // reports 3.
        bundle.putInt("awardsId", activity.prizeIndex - 1);
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }
}
