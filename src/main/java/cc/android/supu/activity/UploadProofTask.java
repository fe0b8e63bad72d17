package cc.android.supu.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cc.android.supu.util.ImageUtil;

/**
 * Loads the picked certificate (GiftApplyActivity.proofPath) off the main thread and shows it in
 * the proof image; SubmitGiftTask sends it with the application.
 */
class UploadProofTask extends AsyncTask<Void, Void, Bitmap> {

    final GiftApplyActivity activity;

    UploadProofTask(GiftApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return ImageUtil.loadScaledBitmap(activity.proofPath);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            activity.proofImageView.setImageBitmap(bitmap);
        }
    }
}
