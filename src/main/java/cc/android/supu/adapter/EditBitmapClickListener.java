/*
 * When the view is clicked, asks the activity held by an EditBitmapAdapter to remove the image at
 * the stored position.
 */
package cc.android.supu.adapter;

import android.view.View;

class EditBitmapClickListener implements View.OnClickListener {
    final EditBitmapAdapter adapter;
    final int position;

    EditBitmapClickListener(EditBitmapAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        adapter.activity.removeImage(position);
    }

}
