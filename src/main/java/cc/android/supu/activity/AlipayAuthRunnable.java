/*
 * Runs the Alipay authorization and hands the raw result string to the activity's handler as a
 * message with what 1, the case AuthResultHandler parses.
 */
package cc.android.supu.activity;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

class AlipayAuthRunnable implements Runnable {

  final AuthorityManageActivity activity;
  final String authInfo;

  AlipayAuthRunnable(AuthorityManageActivity activity, String authInfo) {
    this.activity = activity;
    this.authInfo = authInfo;
  }

  @Override
  public void run() {
      // The auth task is built on the activity and fed the prepared authInfo string unchanged.
      AuthTask authTask = new AuthTask(activity);
      String result = authTask.auth(authInfo);
      // A fresh Message is used, so a message still queued from an earlier run is not touched.
      Message msg = new Message();
      msg.what = 1;
      msg.obj = result;
      activity.handler.sendMessage(msg);
  }
}
