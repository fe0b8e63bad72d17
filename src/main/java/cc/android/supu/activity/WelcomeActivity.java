/*
 * Splash screen that prepares push messaging and local data, then moves on after a delay. initApp
 * records the start time and enables push. When a user is logged in, it starts an AliasBindTask
 * with the user id. It then logs the registration id, runs PushTagTask and schedules
 * launchAfterDelay. PushTagTask clears the cache on first launch, copies the database and keeps
 * push tags in line with the stored settings. navigateNext opens the guide or the home screen, and
 * finishWithTransition closes this screen after a further delay.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.os.AsyncTask;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.database.DatabaseHelper;
import cc.android.supu.service.DataService;
import cc.android.supu.umeng.AliasBindTask;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.CacheUtils;
import cc.android.supu.util.ScreenUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;

@EActivity(R.layout.activity_welcome)
@Fullscreen
public class WelcomeActivity extends BaseActivity {

    private long startTime;

    @AfterViews
    void initApp() {
        startTime = System.currentTimeMillis();
        if (AppPrefs.getInstance().isOpenSent()) {
            PushAgent.getInstance(this).enable(MyApplication.registerCallback);
            if (AppPrefs.getInstance().isLoggedIn()) {
                new AliasBindTask(AppPrefs.getInstance().getUserId(), this).execute();
            }
        } else {
            PushAgent.getInstance(this).enable(MyApplication.registerCallback);
            if (AppPrefs.getInstance().isLoggedIn()) {
                new AliasBindTask(AppPrefs.getInstance().getUserId(), this).execute();
            }
        }
        ScreenUtils.log("examplemall", UmengRegistrar.getRegistrationId(getContext()));
        // Runs on an AsyncTask thread alongside the 2 s wait. Nothing here waits for it before
        // navigating.
        new PushTagTask().execute();
        launchAfterDelay();
    }

    /**
     * The annotated 2000 ms delay is applied by the subclass override, which runs this body on a
     * background thread. isFinishing skips navigation if the screen is already closing.
     */
    @Background(delay = 2000)
    void launchAfterDelay() {
        if (!isFinishing()) {
            navigateNext();
        }
    }

    /**
     * Back presses do nothing, so the screen stays until navigateNext finishes it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Runs a further 2 s later, so the screen closes about 4 s after initApp, roughly 2 s after
     * the next screen starts.
     */
    @Background(delay = 2000)
    void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void navigateNext() {
        if (AppPrefs.getInstance().isFirstLaunch()) {
            // On first launch all stored prefs are cleared before the guide screen opens.
            AppPrefs.getInstance().clearAll();
            GuidanceActivity_.intent(WelcomeActivity.this).start();
            finishWithTransition();
        } else {
            // DataService is started only on launches that are not the first, just before the home
            // screen opens.
            startService(new Intent(WelcomeActivity.this, DataService.class));
            HomeActivity_.createIntentBuilder(getContext()).start();
            finishWithTransition();
        }
    }

    private class PushTagTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The cache is cleared only when the stored first-launch flag is set.
            if (AppPrefs.getInstance().isFirstLaunch()) {
                CacheUtils.clearCache(getContext());
            }
            DatabaseHelper.copyDbFromRaw();
            // Each tag call has its own try, so if one tag fails to add, the opposite tag is still
            // removed. Exceptions are only printed.
            if (AppPrefs.getInstance().isOpenSent()) {
                PushAgent pa = PushAgent.getInstance(WelcomeActivity.this);
                try {
                    pa.getTagManager().add("open");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    pa.getTagManager().delete("close");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                PushAgent pa = PushAgent.getInstance(WelcomeActivity.this);
                try {
                    pa.getTagManager().add("close");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    pa.getTagManager().delete("open");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The signRemind tag is added or removed to match the stored reminder setting,
            // independent of the open and close tags.
            if (AppPrefs.getInstance().isSignRemind()) {
                PushAgent pa = PushAgent.getInstance(WelcomeActivity.this); try {
                    pa.getTagManager().add("signRemind");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                PushAgent pa = PushAgent.getInstance(WelcomeActivity.this);
                try {
                    pa.getTagManager().delete("signRemind");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
