/*
 * Application subclass that keeps a static reference to itself, set on creation. It lazily builds
 * the greenDAO master and session and the Volley request queue, initializes Fresco and the push
 * agent, and copies login state, device token, count and index from AppPrefs into in-memory
 * fields. Other code reaches these through getInstance and the static getters, which depend on
 * onCreate having run first.
 */
package cc.android.supu.application;

import android.app.Application;

import cc.android.supu.util.AppPrefs;
import cc.android.supu.greenDao.DaoMaster;
import cc.android.supu.greenDao.DaoSession;
import cc.android.supu.service.MyPushIntentService;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {

    public static final String CALLBACK_ENABLE_ACTION = "callback_receiver_enable_action";
    public static final String CALLBACK_DISABLE_ACTION = "callback_receiver_disable_action";

    private String deviceToken;
    private int count;
    private int index;

    private PushAgent pushAgent;
    /**
     * Public and static, so they stay reachable after initPush assigns them; each is null until
     * then.
     */
    public static IUmengRegisterCallback registerCallback;
    public static IUmengUnregisterCallback unregisterCallback;
    /**
     * These two flags live only in memory and start as false on each launch.
     */
    private boolean needRefresh = false;
    private boolean dataChanged = false;
    private boolean loggedIn;
    private RequestQueue requestQueue;
    private static MyApplication instance;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public static MyApplication getInstance(){
        return instance;
    }

    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // Uses the static instance as the context, so calling this before onCreate sets it
            // passes null. greenDAO's DevOpenHelper drops and recreates all tables when the schema
            // version changes.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(instance,
                    "supuy_malls300.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // One session is created and then reused from the static field.
            daoSession = daoMaster.newSession();
        }

        return daoSession;
    }

    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        // All four quiet-period time arguments are zero.
        pushAgent.setNoDisturbMode(0, 0, 0, 0);
        registerCallback = new RegisterCallback(this);
        pushAgent.setRegisterCallback(registerCallback);
        unregisterCallback = new UnregisterCallback(this);
        pushAgent.setUnregisterCallback(unregisterCallback);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    public RequestQueue getRequestQueue(){
        // Built from the application context, so the queue is not tied to any activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because getInstance and getDaoMaster read this field.
        instance = this;
        // Created eagerly, so the queue exists before any request is made.
        getRequestQueue();
        // Fresco must be initialized before any of its views or its image pipeline is used.
        Fresco.initialize(this);
        initPush();
        // The setters only update memory; nothing in this class writes these values back to
        // AppPrefs.
        setLoggedIn(AppPrefs.getInstance().isLoggedIn());
        setDeviceToken(AppPrefs.getInstance().getDeviceToken());
        setCount(AppPrefs.getInstance().getCount());
        setIndex(AppPrefs.getInstance().getIndex());
    }
}
