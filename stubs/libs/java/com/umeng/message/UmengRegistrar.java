// Stand-in for the Umeng push SDK (com.umeng.message, old 1.x/2.x API): the device token, empty until PushAgent.enable has registered.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).registrationId();
    }
}
