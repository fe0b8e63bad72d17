/*
 * Handles the choice of image source. Position 0 starts the camera writing into a new file, and
 * position 1 opens the gallery picker. The results return to the fragment under request codes 1
 * and 0; any other position does nothing.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.OnItemClickListener;

class BSSignItemClickListener implements OnItemClickListener {
    final FragmentBSSign fragment;

    BSSignItemClickListener(FragmentBSSign fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0:// 照相机
                // The file is named after the current time in milliseconds plus ".jpg", so each
                // capture gets its own file unless two start in the same millisecond.
                String filePath = System.currentTimeMillis() + ".jpg";
                File tempFile = new File(ScreenUtils.getImageDir(), filePath);
                // The Uri and path are stored on the fragment before launching, so the result
                // handling can find the file that the camera writes through EXTRA_OUTPUT.
                fragment.pickedUri = Uri.fromFile(tempFile);
                fragment.imagePath = tempFile.getAbsolutePath();
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fragment.pickedUri);
                fragment.startActivityForResult(intentCamera, 1);
                break;
            case 1:// 相册
                Intent pickGallery = new Intent();
                pickGallery.setAction(Intent.ACTION_PICK);
                pickGallery.setType("image/*");
                fragment.startActivityForResult(pickGallery, 0);
                break;
        }
    }
}
