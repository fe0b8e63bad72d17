package cc.android.supu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.bean.UserBean;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/**
 * Waits for the app's background work and Volley answers (real threads) while running the main looper; calls and
 * members at the stand-in backend.
 */
public final class Ui {
    private static int phones;

    private Ui() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like {@link #until}, but runs the main looper a task at a time while its clock moves on 16 ms a step: for work
     * posted for later (delayed first loads, dialog frames) and for the pull-to-refresh header's scroll, which reposts
     * itself until its time is up and so never lets a plain idle end while the clock stands still.
     */
    public static void ticking(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                    looper.runOneTask();
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                Thread.sleep(5);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next activity that {@code from} starts, and returns its intent. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that an intent names, as Android would, up to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text of the latest toast, or "" when there is none. CustomToast reuses one Toast and writes each message into
     * its toastTextView, so Robolectric's own toast text stays at the first message.
     */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toastTextView);
        return text == null ? "" : text.getText().toString();
    }

    /** A real touch at the middle of the view, as a finger on the screen, once its scrolling parents have brought it on screen. */
    public static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A POST to the stand-in backend as the logged-in member (as none when logged out); see {@link #postAs}. */
    public static JSONObject post(String method, String body) {
        return postAs(AppPrefs.getInstance().getUserId(), method, body);
    }

    /** A JSON POST to the stand-in's oto host as the logged-in member. */
    public static JSONObject oto(String method, String json) {
        return post(SupuTestRunner.backend().otoBaseUrl() + method, json);
    }

    /**
     * A POST to the stand-in backend as the member userId (as none when null or empty). method is one of the mobile
     * host's or a whole URL; body is a form "a=1&b=2" (its values are URL-encoded here) or JSON. The answer must
     * carry errorCode "0".
     */
    public static JSONObject postAs(String userId, String method, String body) {
        try {
            String url = method.startsWith("http") ? method : SupuTestRunner.backend().mobileBaseUrl() + method;
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            if (userId != null && !userId.isEmpty()) c.setRequestProperty("userId", userId);
            StringBuilder form = new StringBuilder();
            for (String kv : body.startsWith("{") || body.isEmpty() ? new String[0] : body.split("&")) {
                String[] p = kv.split("=", 2);
                form.append(form.length() == 0 ? "" : "&").append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write((body.startsWith("{") ? body : form.toString()).getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                JSONObject json = new JSONObject(s.useDelimiter("\\A").next());
                assertEquals(json.toString(), "0", json.optString("errorCode"));
                return json;
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone that no member has yet. */
    public static String phone() {
        return String.format("1590%07d", ++phones);
    }

    /** Registers the phone as a member at the stand-in (its SMS code read through the test hook); returns the member. */
    public static JSONObject register(String phone, String password) {
        postAs(null, "Member/getIdentifyCode", "mobile=" + phone + "&type=register");
        return postAs(null, "Member/register", "cellphone=" + phone + "&password=" + password + "&identifyCode="
                + SupuTestRunner.backend().lastSmsCode(phone)).optJSONObject("data");
    }

    /** A fresh member registered at the stand-in and kept as the logged-in user; returns its userId. */
    public static String login() {
        AppPrefs.getInstance().saveUser(new Gson().fromJson(register(phone(), "secret1").toString(), UserBean.class));
        return AppPrefs.getInstance().getUserId();
    }

    /** A fresh member (password secret1) logged in through the login screen; returns its userId. */
    public static String loginOnScreen() {
        return loginOnScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class));
    }

    /** A fresh member logged in through the login screen that the intent opens; returns its userId. */
    public static String loginOnScreen(Intent loginScreen) {
        String phone = phone();
        register(phone, "secret1");
        Activity login = open(loginScreen);
        ((EditText) login.findViewById(R.id.login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("secret1");
        login.findViewById(R.id.button_login).performClick();
        until(() -> AppPrefs.getInstance().isLoggedIn());
        return AppPrefs.getInstance().getUserId();
    }

    /** The text of the TextView with the id in the activity. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A plain FragmentActivity, up to resumed, showing the fragment. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The home screen's fragment now shown in its content, or null. */
    public static Fragment shown(HomeActivity_ home) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.view_content) {
                visible = f;
            }
        }
        return visible;
    }

    /** Writes a small PNG picture to the file (making its folder) and returns the file. */
    public static File png(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A picture in the cache folder that the gallery's content resolver hands back under a content URI. */
    public static Uri picture(Activity host, String name) throws Exception {
        File f = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png"));
        Uri picked = Uri.parse("content://gallery/picture/" + name);
        Shadows.shadowOf(host.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return f.getPath();
            }

            @Override
            public void close() {
            }
        });
        return picked;
    }
}
