package cc.android.supu.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * User info of a bound platform for UnboundActivity: the screen name goes into that platform's
 * secondary text. A non-200 status or a null map changes nothing.
 */
class PlatformInfoCallback implements SocializeListeners.UMDataListener {

    final UnboundActivity activity;
    final SHARE_MEDIA platform;

    PlatformInfoCallback(UnboundActivity activity, SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            if (platform == SHARE_MEDIA.SINA) {
                activity.sinaUnbindText.setText(String.valueOf(info.get("screen_name")));
            } else {
                activity.tencentUnbindText.setText(String.valueOf(info.get("screen_name")));
            }
        }
    }
}
