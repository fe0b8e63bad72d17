package cc.android.supu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.android.supu.common.AppSettings;
import cc.android.supu.common.DisplayUtils;
import cc.android.supu.task.UmengRegisterTask;

import com.umeng.message.UmengRegistrar;

/**
 * 友盟注册回调
 */
public class UmengCallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the enable action does anything. The disable action is received and ignored.
        if(intent.getAction().equals("callback_receiver_enable_action")){
            DisplayUtils.log("umeng---",UmengRegistrar.getRegistrationId(context));
            DisplayUtils.log("umeng---", String.valueOf(AppSettings.getInstance().isLoggedIn()) + AppSettings.getInstance().getUserId());
            // The registration task is given the user id, so it runs only for a logged-in user.
            if(AppSettings.getInstance().isLoggedIn() == true){
                new UmengRegisterTask(AppSettings.getInstance().getUserId(), context).execute();
            }
        } else if(intent.getAction().equals("callback_receiver_disable_action")){

        }
    }
}
