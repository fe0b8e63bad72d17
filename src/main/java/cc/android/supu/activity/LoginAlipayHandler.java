/*
 * Receives the Alipay authorization result on the handler's thread. On success it stores the
 * Alipay open id in the activity, builds the user bundle and starts a login; any other outcome
 * calls onAuthFailed. It acts on what = 1 messages, the code LoginAlipayAuthRunnable sends.
 */
package cc.android.supu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cc.android.supu.bean.AuthResult;

class LoginAlipayHandler extends Handler {
    final LoginActivity activity;

    LoginAlipayHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A null result is dropped without calling onAuthFailed.
                if (msg.obj != null) {
                    AuthResult authResult = new AuthResult((String) msg.obj);
                    authResult.getResult();
                    /**
                     * 判断resultStatus 为“9000”且result_code
                     * 为“200”则代表授权成功
                     */
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        activity.openId = authResult.getAlipayOpenId();
                        // The nickname is set to an empty string, because the open id is the only
                        // identity value taken from this result.
                        activity.nickName = "";
                        // A new bundle replaces any earlier one and holds the open id, the
                        // nickname and the Alipay login type under the activity's keys; it is
                        // filled before doLogin runs.
                        activity.userBundle = new Bundle();
                        activity.userBundle.putString(activity.keyOpenId, activity.openId);
                        activity.userBundle.putString(activity.keyNickName, activity.nickName);
                        activity.userBundle.putInt(activity.keyLoginType, activity.typeAlipay);

                        activity.doLogin(activity.openId, activity.typeAlipay);
                    } else {
                        activity.onAuthFailed();
                    }
                }
                break;
            // Other message codes are ignored.
            default:
                break;
        }
    }
}
