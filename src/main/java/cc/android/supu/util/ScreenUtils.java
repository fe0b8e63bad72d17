/*
 * Gathers app-wide helpers for logging, toasts, pixel sizes, input checks, network and device
 * facts, storage folders and alarms. Methods without a Context argument reach the system through
 * app(), which returns MyApplication.getInstance(); the ones that take a Context use that Context
 * instead. Many public names are aliases that forward to one implementation (dp2px, dip2px and
 * dipToPx all go to dpToPx; contains and isStatusMatch go to containsStatus), so changing the
 * target changes every alias at once.
 */
package cc.android.supu.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import cc.android.supu.app.MyApplication;
import cc.android.supu.common.CustomToast;

/**
 * 屏幕、设备、目录等工具
 */
public class ScreenUtils {

    public static final String TAG = "supuy";
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more; 13812345678 matches, 12812345678 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * An optional area code (0 plus two or three digits, optional dash), a 7 or 8 digit number,
     * and an optional dash with a 1 to 6 digit extension, e.g. 010-12345678-123.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    /**
     * One shared formatter used by getCurrentDate, giving e.g. 2-digit month and day with dashes
     * in the default time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private ScreenUtils() {
    }

    private static Context app() {
        return MyApplication.getInstance();
    }

    // ---------- 日志 ----------

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log always gets a string.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logMessage(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * The toast is shown with the application context, so no Activity is needed.
     */
    public static void showMessage(String msg) {
        CustomToast.showToast(msg, app());
    }

    // ---------- 尺寸 ----------

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, so 5.
        return (int) (dp * app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * 侧滑菜单宽度：屏幕宽度的4/5
     */
    public static int getDrawerWidth(Context context) {
        // Multiplies before dividing in int math: width 1080 gives 864.
        return getScreenWidth(context) * 4 / 5;
    }

    public static String getScreenSize() {
        return getScreenWidth(app()) + "x" + getScreenHeight(app());
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies this window's token, so the keyboard
        // can be hidden anyway.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    // ---------- 校验 ----------

    public static boolean isMobileNumber(String mobile) {
        // A null number returns false before the matcher is reached.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidPhone(String mobile) {
        return isMobileNumber(mobile);
    }

    /**
     * 手机号码或固定电话
     */
    public static boolean isPhoneNumber(String phone) {
        // True when either the mobile or the landline pattern matches the whole string.
        return phone != null && (MOBILE.matcher(phone).matches() || TELEPHONE.matcher(phone).matches());
    }

    /**
     * 状态列表（逗号分隔）中是否有该状态
     */
    public static boolean containsStatus(String status, String statusList) {
        if (status == null || statusList == null) {
            return false;
        }
        // Each comma-separated entry is trimmed, so "1, 2,3" contains "2"; the status itself is
        // not trimmed, and an empty list only matches an empty status.
        for (String s : statusList.split(",")) {
            if (status.equals(s.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStatusMatch(String status, String statusList) {
        return containsStatus(status, statusList);
    }

    public static boolean contains(String status, String statusList) {
        return containsStatus(status, statusList);
    }

    // ---------- 网络 ----------

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * url中的参数
     */
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        Uri uri = Uri.parse(url);
        // For a repeated name, getQueryParameter returns the first value, so each name gets one
        // entry.
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    // ---------- 设备信息 ----------

    public static String getPackageName() {
        return app().getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            // Looks up this app's own package; flags 0 asks for the basic fields only.
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, an empty PackageInfo is returned, so getVersionName gives ""
            // and getVersionCode gives 0.
            return new PackageInfo();
        }
    }

    public static String getVersionName() {
        String name = packageInfo().versionName;
        return name == null ? "" : name;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSource() {
        return "android";
    }

    public static String getDeviceId() {
        // Reads ANDROID_ID from the secure settings through the application's ContentResolver.
        return Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getImsi() {
        try {
            // getSubscriberId needs the phone-state permission; without it the SecurityException
            // is caught and "" returned.
            TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getOperator() {
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getCurrentDate() {
        return DATE_FORMAT.format(new java.util.Date());
    }

    // ---------- 目录与文件 ----------

    private static String dir(String type) {
        // Prefers the app's external files folder of this type; when external storage is
        // unavailable it is null, and a same-named folder under internal files is used.
        File root = app().getExternalFilesDir(type);
        if (root == null) {
            root = new File(app().getFilesDir(), type);
        }
        // Creates the folder on first use, so callers can write into the returned path directly.
        if (!root.exists()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }

    public static String getImageDir() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    public static String getPhotoDir() {
        return dir(Environment.DIRECTORY_DCIM);
    }

    public static String getImageSaveDir() {
        return dir("save");
    }

    public static String getTempDir() {
        return dir("temp");
    }

    public static String getCachePath() {
        // Same fallback as dir: external cache first, else an "images" folder in the internal
        // cache.
        File cache = app().getExternalCacheDir();
        if (cache == null) {
            cache = new File(app().getCacheDir(), "images");
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache.getAbsolutePath();
    }

    public static long getDirSize(String path) {
        return getDirSize(new File(path));
    }

    private static long getDirSize(File file) {
        // Recursive: a missing path counts as 0, a file as its length, and a folder as the sum of
        // its children.
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable folder, which then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Units step at each power of 1024: 500 gives "500B", 1536 gives "1.50KB", and 1572864
        // gives "1.50MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String readAssetFile(Context context, String name) {
        try {
            // Copies the asset in 4 KB chunks into memory, then decodes the bytes as UTF-8; any
            // IOException gives "".
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static String readAsset(Context context, String name) {
        return readAssetFile(context, name);
    }

    // ---------- 闹钟 ----------

    /**
     * 在time时刻发出action广播（基础数据同步等）
     */
    public static void setAlarm(Context context, String action, long time) {
        Intent intent = new Intent(action);
        // setPackage limits the broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        // With request code 0 and FLAG_UPDATE_CURRENT, calls with the same action share one
        // PendingIntent, so a later call replaces the earlier alarm; different actions get
        // separate alarms.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes time as wall-clock milliseconds since the epoch and wakes the device
        // when it fires.
        am.set(AlarmManager.RTC_WAKEUP, time, pi);
    }
}
