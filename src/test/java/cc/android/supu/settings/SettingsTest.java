/*
 * Exercises the settings, more, about, agreement, feedback and update screens, reaching most of
 * them through the home screen's user tab as a user would. Each test resets preferences before it
 * runs and sets the backend's advertised version back to 1 afterwards, because the update tests
 * raise it. Interactions with Material dialogs go through `positive`, which clicks the positive
 * button and then drains the main looper so the posted work runs before assertions. Update tests
 * compare the downloaded package with bytes fetched directly from the backend and check the
 * install intent or failure notification that follows.
 */
package cc.android.supu.settings;

import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AboutActivity_;
import cc.android.supu.activity.AgreementActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.MoreActivity_;
import cc.android.supu.activity.ResponseActivity_;
import cc.android.supu.activity.SettingActivity_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.UpdateManager;
import cc.android.supu.view.LoadingView;

/** Settings area: settings (J84), more / about / agreements (J85), feedback (J86), update check and download (J87). */
@RunWith(SupuTestRunner.class)
public class SettingsTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @After
    public void backendBack() {
        // Restores version 1, "1.0", not forced. Otherwise a version raised by an update test
        // could make a later test's home screen offer an update.
        SupuTestRunner.backend().setLatestVersion(1, "1.0", false);
    }

    /** J84: image quality (a touch on a quality's check box picks it), large text, push off and back on (push tags), quiet hours, clear the cache. */
    @Test
    public void settingsChangeAndCacheClears() throws Exception {
        // Opens the screen whose intent the home screen's user tab produced, so the real
        // navigation path is covered.
        SettingActivity_ setting = Ui.open(fromUserTab(R.id.btn_setting));
        assertEquals("设置", text(setting, R.id.tv_title)); // the title bar names the screen, not the app
        setting.findViewById(R.id.setting_showHimg).performClick();
        // The assertions show that the high-image row stores quality 1 and a touch on the other
        // quality's check box stores 3; the values are checked as the preferences store them.
        assertEquals(1, AppPrefs.getInstance().getImgQuality());
        Ui.tap(setting.findViewById(R.id.cb_showNimg));
        assertEquals(3, AppPrefs.getInstance().getImgQuality());
        setting.findViewById(R.id.switch_is_bigtext).performClick();
        assertTrue(AppPrefs.getInstance().isBigTxtGoodsDetail());

        setting.findViewById(R.id.setting_open_send).performClick();
        assertFalse(AppPrefs.getInstance().isOpenSent());
        // Push tags are set asynchronously, so the test waits for the "close" tag. After push is
        // turned back on, "open" must appear and "close" must be gone.
        Ui.until(() -> PushAgent.getInstance(setting).getTagManager().list().contains("close"));
        setting.findViewById(R.id.setting_open_send).performClick();
        assertTrue(AppPrefs.getInstance().isOpenSent());
        Ui.until(() -> PushAgent.getInstance(setting).getTagManager().list().contains("open"));
        assertFalse(PushAgent.getInstance(setting).getTagManager().list().contains("close"));

        setting.findViewById(R.id.setting_quiet_time).performClick();
        MaterialDialog quiet = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) quiet.getCustomView().findViewById(R.id.seekbar_starttime)).setProgress(220);
        ((SeekBar) quiet.getCustomView().findViewById(R.id.seekbar_last)).setProgress(80);
        assertEquals("持续时间：8小时", ((TextView) quiet.getCustomView().findViewById(R.id.lasttime_txt)).getText().toString());
        android.view.ViewGroup form = (android.view.ViewGroup) quiet.getCustomView().findViewById(R.id.lasttime_txt).getParent(); // each label over its own bar
        // The duration label must sit directly after the start bar in the same parent, one index
        // higher.
        assertEquals(form.indexOfChild(quiet.getCustomView().findViewById(R.id.seekbar_starttime)) + 1, form.indexOfChild(quiet.getCustomView().findViewById(R.id.lasttime_txt)));
        positive(quiet);
        assertEquals(22, AppPrefs.getInstance().getPushTimeStart());
        assertEquals(8, AppPrefs.getInstance().getPushTimeLast());
        assertTrue(((TextView) setting.findViewById(R.id.setting_selected_time)).getText().toString().contains("次日6"));
        // the switch and the quiet hours sit in the rows that name them
        assertEquals(setting.findViewById(R.id.setting_open_send), setting.findViewById(R.id.switch_open_send).getParent());
        assertEquals(setting.findViewById(R.id.setting_quiet_time), setting.findViewById(R.id.setting_selected_time).getParent());

        // Writes 4096 bytes into the cache directory, so the displayed cache size can no longer
        // read "0B".
        File cached = new File(setting.getCacheDir(), "page.json");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        // Calls `onResume` directly so the screen recomputes the cache size after the file was
        // written.
        setting.onResume();
        assertNotEquals("0B", text(setting, R.id.setting_tvCache));
        setting.findViewById(R.id.setting_removeCache).performClick();
        positive((MaterialDialog) ShadowDialog.getLatestDialog());
        // Clearing runs in the background, so the test waits for the size text to return to "0B".
        Ui.until(() -> "0B".equals(text(setting, R.id.setting_tvCache)));
        assertFalse(cached.exists());
        // A second clear with an empty cache shows the no-cache message instead of a confirmation
        // dialog.
        setting.findViewById(R.id.setting_removeCache).performClick();
        assertEquals(setting.getString(R.string.setting_noCache), toast());
    }

    /** J85: from "more": about, the purchase notes (a page of the stand-in); the user agreement as the register screen opens it. */
    @Test
    public void aboutPurchaseNotesAndAgreement() throws Exception {
        MoreActivity_ more = Ui.open(fromUserTab(R.id.btn_more));
        assertEquals("更多", text(more, R.id.tv_title));
        // The version text must be inside the check-update row.
        assertEquals(more.findViewById(R.id.more_check_update), more.findViewById(R.id.more_version_info).getParent());
        assertFalse(more.findViewById(R.id.more_purchaseInfo_sea).isShown()); // 直邮购买须知: MoreActivity gives it no page, a tap did nothing
        more.findViewById(R.id.more_about_supuy).performClick();
        Intent about = shadowOf(more).getNextStartedActivity();
        assertEquals(AboutActivity_.class.getName(), about.getComponent().getClassName());
        AboutActivity_ aboutScreen = Ui.open(about);
        assertTrue(aboutScreen.findViewById(R.id.icon_about).getLayoutParams().width > 0);
        assertNotNull(((ImageView) aboutScreen.findViewById(R.id.icon_about)).getDrawable());

        more.findViewById(R.id.more_purchaseInfo_bao).performClick();
        AgreementActivity_ notes = Ui.open(shadowOf(more).getNextStartedActivity());
        assertEquals("购买须知", notes.getTitle().toString());
        String page = shadowOf((WebView) notes.findViewById(R.id.wv_agreement)).getLastLoadedUrl();
        assertEquals(SupuTestRunner.backend().mobileBaseUrl() + "app/home/bondedareaknow", page);
        // Fetches the loaded URL from the test backend and reads the whole body; the `\A`
        // delimiter makes `Scanner.next` return everything. The body must hold the notes heading.
        assertTrue(new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next().contains("<h1>购买须知</h1>"));
        // For the notes, opened without a type, the tick row is hidden, and the check box inside
        // it is not shown either.
        assertEquals(View.GONE, notes.findViewById(R.id.cb_rl).getVisibility());
        assertFalse(notes.findViewById(R.id.cb_show).isShown()); // the box goes with its row

        // Type 2 loads the register agreement page; type 1 below loads the notes page that has the
        // tick box.
        AgreementActivity_ agreement = Ui.open(AgreementActivity_.intentFor(more).type(2).get());
        assertEquals(SupuTestRunner.backend().mobileBaseUrl() + "app/home/registerknow", shadowOf((WebView) agreement.findViewById(R.id.wv_agreement)).getLastLoadedUrl());

        // the notes' box keeps its tick; a retry after a failed load reloads the page from the stand-in
        AgreementActivity_ box = Ui.open(AgreementActivity_.intentFor(more).type(1).get());
        Ui.tap(box.findViewById(R.id.cb_show));
        // A fresh instance of the same agreement type opens with the box already checked, so the
        // tick outlives the screen that set it.
        assertTrue(((CheckBox) Ui.open(AgreementActivity_.intentFor(more).type(1).get()).findViewById(R.id.cb_show)).isChecked());
        LoadingView loading = (LoadingView) box.findViewById(R.id.loading);
        // Forces the error state by hand and then taps the loading view. The reload must request
        // the same notes URL that was loaded first.
        loading.setLoadingState(LoadingView.STATE_NETWORK_ERROR);
        Ui.tap(loading);
        assertEquals(page, shadowOf((WebView) box.findViewById(R.id.wv_agreement)).getLastLoadedUrl());
    }

    /** J86: feedback from "more" goes to the stand-in and the screen closes; the call button dials customer service. */
    @Test
    public void feedbackIsSentAndServiceIsCalled() {
        MoreActivity_ more = Ui.open(fromUserTab(R.id.btn_more));
        more.findViewById(R.id.more_response).performClick();
        ResponseActivity_ response = Ui.open(shadowOf(more).getNextStartedActivity());
        response.findViewById(R.id.btn_call).performClick();
        // The call button starts an `ACTION_CALL` intent with the customer-service number as a
        // `tel:` URI.
        Intent call = shadowOf(response).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        ((EditText) response.findViewById(R.id.et_response)).setText("结算页的优惠券希望能自动选上");
        // Sending needs the server reply, so the toast and the finishing of the screen are awaited
        // rather than checked at once.
        response.findViewById(R.id.btn_response).performClick();
        Ui.until(() -> "感谢您的反馈".equals(toast()));
        Ui.until(response::isFinishing);
    }

    /** J86 rule: empty, too short feedback are caught before anything is sent. */
    @Test
    public void emptyOrShortFeedbackIsCaught() {
        // Opened directly, without a user, since the empty and short checks stop before any
        // request is sent.
        ResponseActivity_ response = Ui.open(ResponseActivity_.intent(RuntimeEnvironment.getApplication()).get());
        response.findViewById(R.id.btn_response).performClick();
        assertEquals("反馈意见不能为空", toast());
        ((EditText) response.findViewById(R.id.et_response)).setText("好");
        response.findViewById(R.id.btn_response).performClick();
        // A single character is below the five-character minimum that the message names.
        assertEquals("反馈意见不能少于5个字", toast());
        // The screen stays open after either rejected send.
        assertFalse(response.isFinishing());
    }

    /** J87: "more" asks the stand-in: the same version is up to date; a newer one is offered, and 更新 downloads its file, then installation opens. */
    @Test
    public void updateCheckUpToDateThenNewerDownloads() throws Exception {
        MoreActivity_ more = Ui.open(fromUserTab(R.id.btn_more));
        more.findViewById(R.id.more_check_update).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        // With the backend still on version 1 from setup, the check reports that the app is up to
        // date.
        assertEquals("当前为最新版本暂不需要更新", dialogContent(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        SupuTestRunner.backend().setLatestVersion(2, "2.0", false);
        // Deletes any earlier file, so the bytes compared below can only come from this download.
        File apk = new File(Environment.getExternalStorageDirectory(), "supuy.apk");
        apk.delete();
        more.findViewById(R.id.more_check_update).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本:2.0可以更新！", dialogContent(offer));
        assertEquals("取消", offer.getActionButton(DialogAction.NEGATIVE).getText().toString());
        positive(offer);
        Intent install = Ui.nextStarted(more);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        // Builds the package URL from the mobile base URL by replacing its service path with the
        // download path. It then requires the saved file to match what the server serves byte for
        // byte.
        try (InputStream served = new URL(SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "download/app-2.0.apk")).openStream()) {
            assertArrayEquals(readAll(served), Files.readAllBytes(apk.toPath()));
        }
        // Waits until the update manager reports that it is no longer downloading, so its state
        // does not leak into the next test.
        Ui.ticking(() -> !UpdateManager.getInstance(more).isDownloading());
    }

    /** J87 rule: a package the server no longer has (a newer one replaced it after the offer) fails the download: nothing is installed. */
    @Test
    public void withdrawnPackageFailsWithoutInstalling() {
        MoreActivity_ more = Ui.open(fromUserTab(R.id.btn_more));
        SupuTestRunner.backend().setLatestVersion(2, "2.0", false);
        more.findViewById(R.id.more_check_update).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        // Raises the server to 3.0 after 2.0 was offered, so the 2.0 package accepted next is one
        // the server no longer has.
        SupuTestRunner.backend().setLatestVersion(3, "3.0", false);
        positive((MaterialDialog) ShadowDialog.getLatestDialog());
        Ui.ticking(() -> !UpdateManager.getInstance(more).isDownloading());
        // A failed download must start no activity, in particular no install screen.
        assertNull(shadowOf(more).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) more.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failure is reported through the first posted notification's text, not through a
        // dialog.
        assertEquals("下载失败，请检查网络!", shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** J87 rule: a forced newer version found at home start offers only the download and cannot be dismissed. */
    @Test
    public void forcedUpdateAtHomeCannotBeDismissed() {
        SupuTestRunner.backend().setLatestVersion(2, "2.0", true);
        // Starting the home screen alone triggers the version check, with no tap involved.
        Robolectric.buildActivity(HomeActivity_.class).setup();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本:2.0", dialog.getTitleView().getText().toString());
        assertEquals("下载", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        // The negative button has empty text, so the forced dialog offers only the download; it is
        // also not cancelable.
        assertEquals("", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /** Home → me tab → the button that opens the screen; returns that screen's intent. */
    private static Intent fromUserTab(int button) {
        // Builds a full home screen, switches to the user tab and idles the main looper so the
        // tab's views exist before the button is clicked. Returns the intent that the click
        // started.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.findViewById(R.id.rr_tab_user).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(button).performClick();
        return Ui.nextStarted(home);
    }

    private static void positive(MaterialDialog dialog) {
        // Idles the main looper after the click, so the dialog's callback and anything it posts
        // have run before the caller asserts.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String dialogContent(Dialog dialog) {
        // Assumes a `MaterialDialog` and returns its content text as a string.
        return ((MaterialDialog) dialog).getContentView().getText().toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[1024];
        // Copies in 1024-byte chunks until `read` returns -1 at end of stream, and returns
        // everything read.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

}
