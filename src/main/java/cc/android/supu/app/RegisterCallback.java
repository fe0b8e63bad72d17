/*
 * Umeng registration callback that logs the string it receives and broadcasts MyApplication's
 * enable action from the application context.
 */
package cc.android.supu.app;

import android.content.Intent;

import cc.android.supu.util.ScreenUtils;

import com.umeng.message.IUmengRegisterCallback;

class RegisterCallback implements IUmengRegisterCallback {

    final MyApplication application;

    RegisterCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onRegistered(String s) {
        ScreenUtils.log("umeng---", "友盟注册之后回调执行" + s);
        Intent intent = new Intent(MyApplication.ENABLE_RECEIVER_ACTION);
        application.sendBroadcast(intent);
    }
}
