/*
 * Runs the Alipay authorization with the given auth info on whatever thread runs this Runnable,
 * then hands the raw result string to the activity's alipayHandler.
 */
package cc.android.supu.activity;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

class LoginAlipayAuthRunnable implements Runnable {
    final LoginActivity activity;
    final String authInfo;

    LoginAlipayAuthRunnable(LoginActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        // 构造AuthTask 对象
        AuthTask authTask = new AuthTask(activity);
        // 调用授权接口，获取授权结果
        String result = authTask.auth(authInfo);

        // The receiver recognises this message by what = 1 and reads the result string from obj.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.alipayHandler.sendMessage(msg);
    }
}
