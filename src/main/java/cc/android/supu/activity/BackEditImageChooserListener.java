/*
 * Answers a two-item picture chooser. Position 0 opens the camera and position 1 opens the
 * gallery; any other position does nothing.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.OnItemClickListener;

import java.io.File;

class BackEditImageChooserListener implements OnItemClickListener {

  final BackEditActivity activity;

  BackEditImageChooserListener(BackEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position) {
      Intent intent;
      switch (position) {
          // The file name is the current time in milliseconds plus ".jpg", so a time of 1234 gives
          // 1234.jpg in the image directory.
          case 0://拍照
              String filePath = System.currentTimeMillis() + ".jpg";
              File imageFile = new File(ScreenUtils.getImageDir(), filePath);
              // The Uri and the absolute path are stored on the activity before the camera starts.
              // The camera writes the full-size image to the EXTRA_OUTPUT Uri, and the file is
              // found again through these fields.
              activity.imageUri = Uri.fromFile(imageFile);
              activity.photoPath = imageFile.getAbsolutePath();
              intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
              // Request code 1 marks a camera capture, and code 0 further down marks a gallery
              // pick.
              activity.startActivityForResult(intent, 1);
              break;
          case 1://从相册选取
              intent = new Intent();
              intent.setAction(Intent.ACTION_PICK);
              // Setting the image type limits the pick to images of any format.
              intent.setType("image/*");
              activity.startActivityForResult(intent, 0);
              break;
          default:
              break;
      }
  }
}
