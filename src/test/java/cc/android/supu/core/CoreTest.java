package cc.android.supu.core;

import static cc.android.supu.Ui.shown;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.SystemMaintainActivity_;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.UserBean;
import cc.android.supu.fragment.FragmentCart_;
import cc.android.supu.fragment.FragmentMC_;
import cc.android.supu.fragment.FragmentMain_;
import cc.android.supu.fragment.FragmentSearch_;
import cc.android.supu.fragment.FragmentUser_;
import cc.android.supu.net.CacheManager;
import cc.android.supu.receiver.AlarmReceiver;
import cc.android.supu.service.MyPushIntentService;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;

/** Core area: tabs (J02), start-up configuration and maintenance (J03), push (J04), base-data sync (J05). */
@RunWith(SupuTestRunner.class)
public class CoreTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @After
    public void backendBack() {
        SupuTestRunner.backend().setMaintenance(false);
    }

    /** J02: the five tabs, the cart behind login, onNewIntent's isToMC / isFromCart, double back to exit. */
    @Test
    public void tabsSwitchCartAsksLoginNewIntentPicksTabDoubleBackExits() throws Exception {
        ActivityController<HomeActivity_> c = Robolectric.buildActivity(HomeActivity_.class).setup();
        HomeActivity_ home = c.get();
        assertTrue(shown(home) instanceof FragmentMain_);
        home.findViewById(R.id.rr_tab_search).performClick();
        assertTrue(shown(home) instanceof FragmentSearch_);
        home.findViewById(R.id.rr_tab_user).performClick();
        assertTrue(shown(home) instanceof FragmentUser_);

        home.findViewById(R.id.rr_tab_cart).performClick();
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(shown(home) instanceof FragmentUser_);
        logIn("u1");
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertTrue(shown(home) instanceof FragmentCart_);

        // its callers start it with these extras and no flags: singleTask brings the running Home forward through onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(home.getComponentName(), 0).launchMode);
        c.newIntent(HomeActivity_.createIntentBuilder(home).get().putExtra("isToMC", true));
        assertTrue(shown(home) instanceof FragmentMC_);
        c.newIntent(HomeActivity_.createIntentBuilder(home).get().putExtra("isFromCart", true));
        assertTrue(shown(home) instanceof FragmentCart_);
        c.newIntent(HomeActivity_.createIntentBuilder(home).get());
        assertTrue(shown(home) instanceof FragmentMain_);

        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.exit_message), toast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** J02: a login made on the me tab shows on the home tab's message icon once the member switches back to home. */
    @Test
    public void homeMessageIconFollowsALoginOnTheMeTab() {
        ActivityController<HomeActivity_> c = Robolectric.buildActivity(HomeActivity_.class).setup();
        HomeActivity_ home = c.get();
        Ui.tap(home.findViewById(R.id.rr_tab_user));
        home.findViewById(R.id.menu_img_head).performClick();
        Intent login = Ui.nextStarted(home);
        c.pause();
        Ui.loginOnScreen(login); // a new member: one station message and two activity notes unread
        c.resume();
        Ui.tap(home.findViewById(R.id.rr_tab_home));
        ImageView icon = (ImageView) home.findViewById(R.id.img_message);
        assertEquals(R.mipmap.home_message_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** J03: getOperator cached, dictionary URLs into AppPrefs; a "11" on resume opens the maintenance screen, whose retry shows the loading notice's spinner and lets the user back in once it ends. */
    @Test
    public void startConfigurationThenMaintenanceGate() throws Exception {
        ActivityController<HomeActivity_> c = Robolectric.buildActivity(HomeActivity_.class).setup();
        String root = SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "");
        Ui.until(() -> AppPrefs.getInstance().getImageUrl().startsWith(root) && AppPrefs.getInstance().getHomeUrl().startsWith(root)
                && CacheManager.getInstance().loadJsonFromDatabase("statusBean") != null);
        assertEquals(root + "img/", AppPrefs.getInstance().getImageUrl());
        assertEquals(root + "web/app/home/index", AppPrefs.getInstance().getHomeUrl());
        JSONObject operator = CacheManager.getInstance().loadJsonFromDatabase("statusBean");
        assertEquals("1", operator.getJSONObject("data").getString("canclable"));

        SupuTestRunner.backend().setMaintenance(true);
        c.pause().resume();
        Intent maintain = Ui.nextStarted(c.get());
        assertEquals(SystemMaintainActivity_.class.getName(), maintain.getComponent().getClassName());
        assertTrue(c.get().isFinishing());

        SystemMaintainActivity_ screen = Ui.open(maintain);
        assertEquals("重新加载", Ui.text(screen, R.id.img_button));
        assertNotNull(((ImageView) screen.findViewById(R.id.img_bottom)).getDrawable());
        screen.findViewById(R.id.img_button).performClick();
        View spinner = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_progress);
        Ui.until(() -> "系统维护中，请稍后再试".equals(toast()));
        assertTrue(spinner instanceof ProgressBar && spinner.getWidth() > 0 && spinner.getHeight() > 0);
        assertFalse(screen.isFinishing());
        SupuTestRunner.backend().setMaintenance(false);
        screen.findViewById(R.id.img_button).performClick();
        Intent back = Ui.nextStarted(screen);
        assertEquals(HomeActivity_.class.getName(), back.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** J04: the push SDK hands MyPushIntentService a message; its notification opens the screen for the message type. */
    @Test
    public void pushMessagesOpenTheirScreens() {
        Intent goods = notified("{\"type\":3,\"title\":\"新品\",\"content\":\"到货了\",\"goodsId\":\"1001\"}");
        assertEquals(GoodDetailsActivity_.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra(GoodDetailsActivity_.GOODS_ID_KEY));

        Intent list = notified("{\"type\":0,\"title\":\"奶粉\",\"content\":\"特价\",\"searchKey\":\"奶粉\"}");
        assertEquals(GoodsListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals("奶粉", list.getStringExtra(GoodsListActivity_.EXTRA_SEARCH_KEY));

        Intent sign = notified("{\"type\":6,\"title\":\"签到\",\"content\":\"今天还没签到\"}");
        assertEquals(LoginActivity_.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra(LoginActivity_.FROM_PUSH_EXTRA, false));
    }

    /** J04 rule: a logistics push (type 5) shows only for the same logged-in user; other messages fall back to home. */
    @Test
    public void logisticsPushOnlyForItsUserUnknownTypeOpensHome() {
        logIn("u7");
        assertEquals(0, pushAndCount("{\"type\":5,\"title\":\"物流\",\"content\":\"已发货\",\"userId\":\"u8\",\"orderCode\":\"X1\"}"));
        assertEquals(1, pushAndCount("{\"type\":5,\"title\":\"物流\",\"content\":\"已发货\",\"userId\":\"u7\",\"orderCode\":\"X1\"}"));
        Intent other = notified("{\"type\":9,\"title\":\"你好\",\"content\":\"欢迎\"}");
        assertEquals(HomeActivity_.class.getName(), other.getComponent().getClassName());
    }

    /** J05: the program arms the sync alarm at start; when it fires the area table comes from the stand-in and the alarm moves three days on. */
    @Test
    public void armedAlarmSyncsTheAreaTable() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm armed = syncAlarm(alarms);
        assertAt(1, armed);
        MyApplication.getDaoSession().getAreaBeanDao().deleteAll();

        alarms.fireAlarm(armed);
        Ui.until(() -> MyApplication.getDaoSession().getAreaBeanDao().count() > 0);
        assertEquals("上海市", MyApplication.getDaoSession().getAreaBeanDao().load("310000").getAreaName());
        assertEquals("广东省", MyApplication.getDaoSession().getAreaBeanDao().load("440000").getAreaName()); // the bundled areas stay
        Ui.until(() -> syncAlarm(alarms) != null && syncAlarm(alarms).getTriggerAtMs() != armed.getTriggerAtMs());
        assertAt(3, syncAlarm(alarms));
    }

    /** J05 rule: a sync within three days of the last one is skipped and the alarm checks again tomorrow. */
    @Test
    public void recentSyncWaitsForTomorrow() {
        AppPrefs.getInstance().setLastSyncTime(DateUtils.now());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        MyApplication.getDaoSession().getAreaBeanDao().deleteAll();
        context().sendBroadcast(new Intent(AlarmReceiver.SYNC_ACTION).setPackage(context().getPackageName()));
        Ui.until(() -> syncAlarm(alarms) != null);
        assertAt(1, syncAlarm(alarms));
        assertEquals(0, MyApplication.getDaoSession().getAreaBeanDao().count());
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void logIn(String userId) {
        UserBean user = new UserBean();
        user.setUserId(userId);
        AppPrefs.getInstance().setUser(user);
    }

    /** The alarm is set for 01:00 the given number of days from today (DateUtils.timeOfDay keeps the current milliseconds). */
    private static void assertAt(int days, ShadowAlarmManager.ScheduledAlarm alarm) {
        assertEquals(DateUtils.addDays(DateUtils.timeOfDay(1, 0, 0), days) / 1000, alarm.getTriggerAtMs() / 1000);
    }

    private static ShadowAlarmManager.ScheduledAlarm syncAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.operation != null && AlarmReceiver.SYNC_ACTION.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                return a;
            }
        }
        return null;
    }

    /** Hands the service a message the way the push SDK does (intent extra "body": the UMessage JSON, custom = MessageBean JSON); returns how many notifications show. */
    private static int pushAndCount(String custom) {
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        try {
            JSONObject body = new JSONObject().put("custom", custom);
            Intent message = new Intent().putExtra("body", new JSONObject().put("msg_id", "m1").put("body", body).toString());
            Robolectric.buildIntentService(MyPushIntentService.class, message).create().handleIntent();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return shadowOf(nm).getAllNotifications().size();
    }

    private static Intent notified(String custom) {
        assertEquals(1, pushAndCount(custom));
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        Notification n = all.get(all.size() - 1);
        assertNotNull(n.contentIntent);
        return shadowOf(n.contentIntent).getSavedIntent();
    }
}
