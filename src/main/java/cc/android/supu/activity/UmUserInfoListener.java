/*
 * Takes the user-info map from the social SDK and copies the fields for the requested platform
 * into the activity. The Sina type takes "uid" and "screen_name", then runs thirdUserAuth. The
 * WeChat type takes "openid", "nickname" and "unionid", then runs weChatAuth. Any other code, a
 * status other than 200, or a null map leaves the activity unchanged.
 */
package cc.android.supu.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UmUserInfoListener implements SocializeListeners.UMDataListener {

  final AuthorityManageActivity activity;
  final int requestCode;

  UmUserInfoListener(AuthorityManageActivity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onComplete(int status, Map<String, Object> info) {
      if (status == 200 && info != null) {
          if (requestCode == activity.sinaType) {
              // Each key must be in the map with a value; toString is called on it directly.
              activity.accessToken = info.get("uid").toString();
              activity.openId = info.get("screen_name").toString();
              activity.thirdUserAuth(requestCode);
          } else if (requestCode == activity.wechatType) {
              activity.accessToken = info.get("openid").toString();
              activity.openId = info.get("nickname").toString();
              // WeChat also stores unionId, and it finishes through weChatAuth rather than
              // thirdUserAuth.
              activity.unionId = info.get("unionid").toString();
              activity.weChatAuth();
          }
      }
  }
}
