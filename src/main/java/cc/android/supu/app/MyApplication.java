/*
 * Application object that, on start, creates the Volley request queue and sets up Fresco image
 * loading, the logger, Umeng push with its register and unregister callbacks, and the first sync
 * alarm. It exposes itself through a static instance. It opens a greenDAO database and session
 * lazily and keeps them in static fields. It also holds an enabled flag and location values that
 * callers set. The static getters depend on onCreate having stored the instance first.
 */
package cc.android.supu.app;

import android.app.Application;

import cc.android.supu.greenDao.DaoMaster;
import cc.android.supu.greenDao.DaoSession;
import cc.android.supu.receiver.AlarmReceiver;
import cc.android.supu.service.MyPushIntentService;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

    private static MyApplication          instance;
    private static DaoMaster              daoMaster;
    private static DaoSession             daoSession;
    private        RequestQueue           requestQueue;

    public static final String ENABLE_RECEIVER_ACTION = "callback_receiver_enable_action";
    public static final String DISABLE_RECEIVER_ACTION = "callback_receiver_disable_action";

    // 通过上面的消息推送服务接口获取到的注册/反注册回调
    public static IUmengRegisterCallback   registerCallback;
    public static IUmengUnregisterCallback unregisterCallback;
    private PushAgent pushAgent;

    private boolean enabled = false;

    // 定位得到的城市和坐标
    private String city;
    private double latitude;
    private double longitude;


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else because getDaoMaster passes instance to the open helper; it
        // is null until this line runs.
        instance = this;

        // Builds the queue now; the lazy getter returns this same queue to later callers such as
        // NetworkRequest.
        getRequestQueue();
        Fresco.initialize(this);
        Logger.init("success--").setMethodCount(0).hideThreadInfo();

        initPush();
        initServices();

    }

    public static MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * 取得DaoMaster
     *
     * @return DaoMaster
     */
    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // changes. The writable database is opened once, and the master wrapping it is cached.
            DaoMaster.OpenHelper openHelper = new DaoMaster.DevOpenHelper(instance, "supu_mall4.db", null);
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }


    /**
     * 取得DaoSession
     *
     * @return DaoSession
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            // getDaoMaster already creates the master when it is missing, so this check only skips
            // a call.
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // One session is created and then shared by every later caller.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    private void initServices() {
        // 基础数据同步闹铃：明天1:00，之后由AlarmReceiver续设
        ScreenUtils.setAlarm(this, AlarmReceiver.SYNC_ACTION, DateUtils.addDays(DateUtils.timeOfDay(1, 0, 0), 1));
    }

    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        pushAgent.setNoDisturbMode(0, 0, 0, 0);

        // 友盟推送 注册成功回调
        registerCallback = new RegisterCallback(this);
        pushAgent.setRegisterCallback(registerCallback);
        // 友盟推送  注销推送服务回调
        unregisterCallback = new UnregisterCallback(this);
        pushAgent.setUnregisterCallback(unregisterCallback);

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Starts out false and is only changed through this setter.
        this.enabled = enabled;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
