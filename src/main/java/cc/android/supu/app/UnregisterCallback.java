/*
 * Umeng unregistration callback that logs the string it receives and broadcasts MyApplication's
 * disable action from the application context.
 */
package cc.android.supu.app;

import android.content.Intent;

import cc.android.supu.util.ScreenUtils;

import com.umeng.message.IUmengUnregisterCallback;

class UnregisterCallback implements IUmengUnregisterCallback {

    final MyApplication application;

    UnregisterCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onUnregistered(String s) {
        ScreenUtils.log("umeng---", "友盟注销之后回调执行" + s);
        Intent intent = new Intent(MyApplication.DISABLE_RECEIVER_ACTION);
        application.sendBroadcast(intent);
    }
}
