/*
 * Turns the profile map returned after authorization into the activity's identity fields and a
 * fresh user bundle, then starts the login. A status other than 200 or a null map ends in
 * onAuthFailed.
 */
package cc.android.supu.activity;

import android.os.Bundle;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class LoginUmDataListener implements SocializeListeners.UMDataListener {
    final int loginType;
    final LoginActivity activity;

    LoginUmDataListener(LoginActivity activity,int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            activity.userBundle = new Bundle();
            // Each platform uses different key names: the typeWeibo branch reads uid and
            // screen_name, and the typeWeixin branch reads openid, nickname and unionid. For any
            // other type, openId and nickName keep their previous values.
            if (loginType == activity.typeWeibo) {
                activity.openId = info.get("uid").toString();
                activity.nickName = info.get("screen_name").toString();
            } else if (loginType == activity.typeWeixin) {
                activity.openId = info.get("openid").toString();
                activity.nickName = info.get("nickname").toString();
                activity.unionId = info.get("unionid").toString();
                // Only the typeWeixin branch puts a union id into the bundle.
                activity.userBundle.putString(activity.keyUnionId, activity.unionId);
            }
            activity.userBundle.putString(activity.keyOpenId, activity.openId);
            activity.userBundle.putString(activity.keyNickName, activity.nickName);
            activity.userBundle.putInt(activity.keyLoginType, loginType);

            // Same guard as the authorization step: a finishing activity gets a new login screen
            // instead of a login call.
            if (activity.isFinishing()) {
                LoginActivity_.intent(activity.getApplicationContext()).start();
            } else {
                // typeWeixin logs in with both the open id and the union id; every other type
                // calls doLogin with the open id and the login type.
                if (loginType == activity.typeWeixin) {
                    activity.loginWithUnionId(activity.openId, activity.unionId);
                } else {
                    activity.doLogin(activity.openId, loginType);
                }
            }
        } else {
            activity.onAuthFailed();
        }
    }
}
