/*
 * Click handler tied to one list position; on click it asks the adapter's activity to remove the
 * photo at that position.
 */
package cc.android.supu.adapter;

import android.view.View;

class BitmapClickListener implements View.OnClickListener {

    final BitmapAdapter adapter;
    final int position;

    BitmapClickListener(BitmapAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.removePhoto(position);
    }
}
