/*
 * Starts getting an image for the gift form. Position 0 launches the camera with request code 1,
 * and position 1 opens the gallery picker for images with request code 0. Any other position does
 * nothing.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.OnItemClickListener;

import java.io.File;

class PregnantMotherGiftImageListener implements OnItemClickListener
{
	final PregnantMotherGiftActivity activity;

	PregnantMotherGiftImageListener(final PregnantMotherGiftActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position)
	{
		switch (position)
		{
			case 0: //拍摄
				// The current time in milliseconds is used as the name, so each photo gets its own
				// file.
				String imgName = System.currentTimeMillis() + ".jpg";
				File imgFile = new File(ScreenUtils.getImageDir(), imgName);
				// The Uri and path are saved before the launch, because with EXTRA_OUTPUT set the
				// camera writes the photo to this file instead of returning it in the result.
				activity.imageUri = Uri.fromFile(imgFile);
				activity.imagePath = imgFile.getAbsolutePath();
				//下面这句指定调用相机拍照后的照片存储的路径
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
						.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
				activity.startActivityForResult(takeIntent, 1);
				break;
			case 1: //从相册选择
				Intent intent = new Intent();
				/* 开启Pictures画面Type设定为image */
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");
				/* 取得相片后返回本画面 */
				activity.startActivityForResult(intent, 0);
				break;
		}
	}
}
