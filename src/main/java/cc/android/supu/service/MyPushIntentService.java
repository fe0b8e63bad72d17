package cc.android.supu.service;

import android.content.Context;
import android.content.Intent;

import cc.android.supu.push.PushNotifier;
import cc.android.supu.util.ScreenUtils;

import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 友盟推送消息服务：消息的自定义内容（MessageBean JSON）交给 PushNotifier 显示通知。
 */
public class MyPushIntentService extends UmengBaseIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            ScreenUtils.log("umeng---", "收到推送消息" + msg.custom);
            PushNotifier.showNotification(context, msg.custom, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
