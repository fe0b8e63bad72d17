// Stand-in for the Umeng push SDK (com.umeng.message, old 1.x/2.x API): registration, tags and aliases. Nothing reaches a server; enable registers at once with a fixed device token and calls back on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.HashSet;
import java.util.Set;

public class PushAgent {

    private static final String DEVICE_TOKEN = "AkRBnKZzp1wEuJ7FmW3vOYbJ2c0Ufq8NhXsDtLGaIiHe";
    private static PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TagManager tagManager = new TagManager();
    private final Set<String> aliases = new HashSet<String>();
    private IUmengRegisterCallback registerCallback;
    private IUmengUnregisterCallback unregisterCallback;
    private Class<? extends UmengBaseIntentService> pushIntentServiceClass;
    private boolean enabled;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    String registrationId() {
        return enabled ? DEVICE_TOKEN : "";
    }

    public void enable(final IUmengRegisterCallback callback) {
        enabled = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IUmengRegisterCallback target = callback != null ? callback : registerCallback;
                if (target != null) {
                    target.onRegistered(DEVICE_TOKEN);
                }
            }
        });
    }

    public void setRegisterCallback(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    public void setUnregisterCallback(IUmengUnregisterCallback callback) {
        unregisterCallback = callback;
    }

    /**
     * Stored only; nothing here starts that service, while the real SDK passes each arriving
     * message to it.
     */
    public <U extends UmengBaseIntentService> void setPushIntentServiceClass(Class<U> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /**
     * Always true here, with the pair kept only in memory; the real SDK sends the alias to its
     * server.
     */
    public boolean addAlias(String alias, String type) throws Exception {
        synchronized (aliases) {
            aliases.add(type + ":" + alias);
        }
        return true;
    }

    public boolean removeAlias(String alias, String type) throws Exception {
        synchronized (aliases) {
            aliases.remove(type + ":" + alias);
        }
        return true;
    }
}
