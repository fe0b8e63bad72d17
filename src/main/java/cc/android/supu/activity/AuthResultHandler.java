/*
 * Receives messages on the activity's handler and acts on two codes. Code 1 carries the Alipay
 * result string. It is parsed into an AuthResult. On success the open id and an empty nickname are
 * packed into the activity's bundle before thirdUserAuth runs for the Alipay type. Code 2
 * refreshes the authorization state, and any other code is ignored.
 */
package cc.android.supu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cc.android.supu.bean.AuthResult;
import cc.android.supu.common.CustomToast;

class AuthResultHandler extends Handler {

  final AuthorityManageActivity activity;

  AuthResultHandler(AuthorityManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Any what value other than 1 or 2 falls through to default and does nothing.
      switch (msg.what) {
          case 1:
              AuthResult authResult = new AuthResult((String) msg.obj);
              authResult.getResult();
              String resultStatus = authResult.getResultStatus();

              // Both values must match, status "9000" and result code "200"; if either differs,
              // the failure branch runs.
              if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                  activity.accessToken = authResult.getAlipayOpenId();
                  // openId is reset to an empty string so that no nickname from an earlier
                  // platform login is carried into the bundle.
                  activity.openId = "";
                  activity.bundle = new Bundle();
                  activity.bundle.putString(activity.openIdKey, activity.accessToken);
                  activity.bundle.putString(activity.nicknameKey, activity.openId);
                  activity.bundle.putInt(activity.typeKey, activity.alipayType);
                  activity.thirdUserAuth(activity.alipayType);
              } else {
                  activity.hideProgress();
                  CustomToast.showToast("授权失败", activity);
              }
              break;
          case 2:
              activity.refreshAuthState();
              break;
          default:
              break;
      }
  }
}
