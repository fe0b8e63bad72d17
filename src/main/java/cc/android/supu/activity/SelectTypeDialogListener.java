/*
 * Handles the choice in a photo source dialog. Item 0 launches the camera to write a new file, and
 * item 1 opens a picker for images. Request codes 1 and 0 let the activity tell the two results
 * apart.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.OnItemClickListener;

import java.io.File;

class SelectTypeDialogListener
    implements OnItemClickListener
{

    final SelectTypeActivity activity;

    SelectTypeDialogListener(SelectTypeActivity selecttypeactivity)
    {
        activity = selecttypeactivity;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        Intent intent;
        switch (i)
        {
        default:
            return;

        case 0:
            // The file name is the current time in milliseconds followed by .jpg, for example
            // 1234567890123.jpg, in the directory from ScreenUtils.getPhotoDir().
            String s = (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString();
            File file = new File(ScreenUtils.getPhotoDir(), s);
            Uri uri = Uri.fromFile(file);
            // The URI and path are stored before launching, because the camera writes to the
            // "output" URI and the activity needs that location when the result arrives.
            activity.photoUri = uri;
            activity.photoPath = file.getAbsolutePath();
            intent = (new Intent("android.media.action.IMAGE_CAPTURE")).putExtra("output", uri);
            activity.startActivityForResult(intent, 1);
            return;

        case 1:
            intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setType("image/*");
            activity.startActivityForResult(intent, 0);
            return;
        }
    }
}
