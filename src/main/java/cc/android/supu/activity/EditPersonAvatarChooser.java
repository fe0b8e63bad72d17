/*
 * Handles a choice from a two-item picker for the profile avatar: position 0 opens the camera to
 * write a new photo file, position 1 opens the system image picker, and any other position does
 * nothing. Results come back to the activity under request code 1 for the camera and 0 for the
 * picker.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.OnItemClickListener;

import java.io.File;

/**
 *  EditPersionInfoActivity 拍照或选择图片
 */
class EditPersonAvatarChooser implements OnItemClickListener {
    final EditPersionInfoActivity activity;

    EditPersonAvatarChooser(EditPersionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View parent, int position) {
        if (position == 0) {
            // The current time in milliseconds names the file, so each shot gets a fresh name of
            // the form millis.jpg in the image directory.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(ScreenUtils.getImageDir(), fileName);
            Uri pendingUri = Uri.fromFile(file);
            // The Uri is kept on the activity before the camera starts, so the activity can find
            // the photo file when the result arrives.
            activity.pendingUri = pendingUri;
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri);
            activity.startActivityForResult(openCameraIntent, 1);
        } else if (position == 1) {
            Intent openLocalIntent = new Intent();
            openLocalIntent.setAction(Intent.ACTION_PICK);
            openLocalIntent.setType("image/*");
            // Request code 0 marks a gallery pick, as opposed to 1 for a camera shot.
            activity.startActivityForResult(openLocalIntent, 0);
        }
    }

}
