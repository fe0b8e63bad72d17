/*
 * Handles the push registration callbacks. On the enable action it logs the registration id and
 * login state, then runs UmengRegisterTask with the stored user id, but only for a logged-in user;
 * the disable action is matched but does nothing.
 */
package cc.android.supu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.task.UmengRegisterTask;

import com.umeng.message.UmengRegistrar;

/**
 * 友盟注册回调
 */
public class UmengCallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action falls through both branches and is ignored.
        if(intent.getAction().equals("callback_receiver_enable_action")){
            ScreenUtils.log("umeng---",UmengRegistrar.getRegistrationId(context));
            ScreenUtils.log("umeng---", String.valueOf(AppPrefs.getInstance().isLoggedIn()) + AppPrefs.getInstance().getUserId());
            if(AppPrefs.getInstance().isLoggedIn() == true){
                new UmengRegisterTask(AppPrefs.getInstance().getUserId(), context).execute();
            }
        } else if(intent.getAction().equals("callback_receiver_disable_action")){

        }
    }
}
