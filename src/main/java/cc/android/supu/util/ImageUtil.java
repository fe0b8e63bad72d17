/*
 * Turns server image names into Uris and prepares local pictures for upload. Every get*ImageUri
 * method resolves through toUrl, so all sizes currently give the same address. loadScaledBitmap
 * and encodeBitmapToBase64 can be chained: the first shrinks a file and the second turns the
 * result into a JPEG Base64 string. genPhotoPath only names a new camera file in the photo
 * directory; it does not create the file.
 */
package cc.android.supu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片地址与图片编码
 */
public class ImageUtil {

    /** 上传前图片的最大边长 */
    private static final int MAX_SIZE = 1024;

    private ImageUtil() {
    }

    /**
     * 图片名拼接图片服务器地址（AppPrefs.getImageUrl）；完整地址原样返回
     */
    private static String toUrl(String name) {
        // A null name becomes an empty string, so Uri.parse still gets a value instead of null.
        if (name == null) {
            return "";
        }
        // file: and res: names pass through untouched, as well as http and https, so local and
        // resource images never get the server prefix.
        if (name.startsWith("http://") || name.startsWith("https://") || name.startsWith("file:")
                || name.startsWith("res:")) {
            return name;
        }
        String base = AppPrefs.getInstance().getImageUrl();
        // Exactly one slash joins base and name: "x/" plus "/a.jpg" drops the name's slash, "x"
        // plus "a.jpg" gains one, and when only one side has a slash it is kept.
        if (base.endsWith("/") && name.startsWith("/")) {
            name = name.substring(1);
        } else if (!base.endsWith("/") && !name.startsWith("/")) {
            base = base + "/";
        }
        return base + name;
    }

    public static Uri getOriginalImageUri(String name) {
        return Uri.parse(toUrl(name));
    }

    public static Uri getLargeImageUri(String name) {
        return getOriginalImageUri(name);
    }

    public static Uri getMediumImageUri(String name) {
        return getOriginalImageUri(name);
    }

    public static Uri getSmallImageUri(String name) {
        return getOriginalImageUri(name);
    }

    /**
     * 读取本地图片，按MAX_SIZE缩小
     */
    public static Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size; the sample doubles until both sides fit, so a
        // 3000x2000 file goes 1, 2 (1500x1000), then 4 (750x500).
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        // This must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; NO_WRAP keeps the Base64 text on one line with no newline
        // characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 拍照保存位置
     */
    public static Uri genPhotoPath() {
        return Uri.fromFile(new File(ScreenUtils.getPhotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
    }
}
