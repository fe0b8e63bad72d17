/*
 * Keeps bitmaps as PNG files in the directory from ScreenUtils.getCachePath(), one file per url
 * named by url.hashCode(). A single shared instance is created lazily on the first getInstance
 * call.
 */
package cc.android.supu.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cc.android.supu.util.ScreenUtils;

/**
 * BitmapCache的磁盘缓存：以url的hash为文件名存于ScreenUtils.getCachePath()
 */
class ImageDiskCache {

    private static ImageDiskCache instance;

    /**
     * synchronized so that two threads cannot each create an instance on the first call.
     */
    static synchronized ImageDiskCache getInstance() {
        if (instance == null) {
            instance = new ImageDiskCache();
        }
        return instance;
    }

    private File fileFor(String url) {
        return new File(ScreenUtils.getCachePath(), String.valueOf(url.hashCode()));
    }

    Bitmap getBitmap(String url) {
        File file = fileFor(url);
        // Returns null when no file exists, and also when BitmapFactory cannot decode the file.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    void putBitmap(Bitmap bitmap, String url) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(url));
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // 磁盘缓存失败时只用内存缓存
        } finally {
            // Runs whether or not writing failed. out stays null when the file could not be
            // opened, so this check avoids a NullPointerException.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
