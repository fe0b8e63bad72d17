/*
 * Starts a phone call to the number of a tapped logistics row when that row is marked callable;
 * other rows, and taps while the adapter is null, are ignored.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cc.android.supu.view.OnItemClickListener;

class LogisticCallListener implements OnItemClickListener {
    final LogisticActivity activity;

    LogisticCallListener(LogisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        if (activity.adapter != null) {
            if (activity.adapter.getLogistic(i).isCall()) {
                // ACTION_CALL places the call without a dialer confirmation step and needs the
                // CALL_PHONE permission.
                Intent i2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.adapter.getLogistic(i).getPhoneNumber()));
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i2);
            }
        }
    }
}
