/*
 * Receives the result of a third-party authorization started for one login type and either moves
 * on to fetching the user's profile or reports failure. Errors, cancellation and a missing or
 * blank uid all end in onAuthFailed.
 */
package cc.android.supu.activity;

import android.os.Bundle;

import cc.android.supu.util.StringUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class LoginUmAuthListener implements SocializeListeners.UMAuthListener {
    final LoginActivity activity;
    /**
     * Carried unchanged into getPlatformInfo, so the profile step knows which login type it
     * serves.
     */
    final int loginType;

    LoginUmAuthListener(LoginActivity activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        if (value != null && !StringUtils.isNullOrBlank(value.getString("uid"))) {
            // If the activity is already finishing, a new login screen is launched from the
            // application context instead of continuing on the closing one.
            if (activity.isFinishing()) {
                LoginActivity_.intent(activity.getApplicationContext()).start();
            } else {
                //获取用户信息
                activity.getPlatformInfo(platform, loginType);
            }
        } else {
            activity.onAuthFailed();
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        activity.onAuthFailed();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.onAuthFailed();
    }
}
