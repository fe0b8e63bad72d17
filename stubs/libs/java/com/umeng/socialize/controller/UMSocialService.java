// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): share and third-party sign-in. With no platform app or network, a share reports success (200) without showing anything, and a sign-in is cancelled unless a test has given an identity with setTestIdentity.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static final int STATUS_OK = 200;
    private static final int STATUS_CANCELLED = 40000;
    private static final SocializeConfig CONFIG = new SocializeConfig();
    private static Map<String, Object> testIdentity;

    private final SocializeEntity entity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String shareContent;
    private UMediaObject shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    /** Test hook: the user info (uid/openid, screen_name/nickname, unionid, access_token...) the next sign-ins return; null makes them cancel. */
    public static void setTestIdentity(Map<String, Object> userInfo) {
        testIdentity = userInfo == null ? null : new HashMap<String, Object>(userInfo);
    }

    public SocializeConfig getConfig() {
        return CONFIG;
    }

    /**
     * Stored but never read by postShare here; the real SDK puts this text into the share it
     * sends.
     */
    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, STATUS_OK, entity);
            }
        });
    }

    public void doOauthVerify(final Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        final Map<String, Object> identity = testIdentity;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (identity == null) {
                    listener.onCancel(platform);
                    return;
                }
                Bundle value = new Bundle();
                for (Map.Entry<String, Object> entry : identity.entrySet()) {
                    value.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
                if (value.getString("uid") == null && value.getString("openid") != null) {
                    value.putString("uid", value.getString("openid"));
                }
                authPrefs(context).edit().putString(platform.name(), value.getString("uid")).commit();
                listener.onComplete(value, platform);
            }
        });
    }

    /**
     * Hands back a copy of the test identity instead of fetching the profile from the platform as
     * the real SDK does; with no identity or no stored sign-in for the platform, the listener gets
     * 40000 and null.
     */
    public void getPlatformInfo(final Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        final Map<String, Object> identity = testIdentity;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                if (identity == null || !OauthHelper.isAuthenticated(context, platform)) {
                    listener.onComplete(STATUS_CANCELLED, null);
                } else {
                    listener.onComplete(STATUS_OK, new HashMap<String, Object>(identity));
                }
            }
        });
    }

    public void deleteOauth(final Context context, final SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                authPrefs(context).edit().remove(platform.name()).commit();
                listener.onComplete(STATUS_OK, entity);
            }
        });
    }

    private static SharedPreferences authPrefs(Context context) {
        return context.getSharedPreferences(OauthHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
