// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): whether a platform sign-in is stored on this device.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {

    public static final String PREFS_NAME = "umeng_socialize_oauth";

    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).contains(platform.name());
    }
}
