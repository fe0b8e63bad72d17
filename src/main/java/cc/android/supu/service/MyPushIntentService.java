/*
 * Receives push messages, pulls the custom payload out of the message JSON, and hands it with the
 * full message text to PushNotifier to show a notification.
 */
package cc.android.supu.service;

import android.content.Context;
import android.content.Intent;

import cc.android.supu.push.PushNotifier;
import cc.android.supu.util.ScreenUtils;

import com.umeng.message.UmengBaseIntentService;

import org.json.JSONObject;

/**
 * 友盟推送消息服务：消息的自定义内容（MessageBean JSON）交给 PushNotifier 显示通知。
 */
public class MyPushIntentService extends UmengBaseIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        try {
            // The extra must be a JSON object holding a "body" object; a missing "custom" field
            // gives an empty string rather than an exception.
            String message = intent.getStringExtra("body");
            // 自定义消息内容在 body.custom 中
            String custom = new JSONObject(message).getJSONObject("body").optString("custom");
            ScreenUtils.log("umeng---", "收到推送消息" + custom);
            PushNotifier.showNotification(context, custom, message);
        } catch (Exception e) {
            // Any failure in parsing or showing is printed and dropped, so a malformed push does
            // not propagate out of onMessage.
            e.printStackTrace();
        }
    }
}
