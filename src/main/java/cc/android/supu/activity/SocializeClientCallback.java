/*
 * Finishes a social-client operation for the given request code. If the refresh flag is set, it
 * then goes on to cancelThirdAuth.
 */
package cc.android.supu.activity;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SocializeClientCallback implements SocializeListeners.SocializeClientListener {

  final AuthorityManageActivity activity;
  final boolean refresh;
  final int requestCode;

  SocializeClientCallback(AuthorityManageActivity activity, boolean refresh, int requestCode) {
    this.activity = activity;
    this.refresh = refresh;
    this.requestCode = requestCode;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onComplete(int status, SocializeEntity socializeEntity) {
      // The progress indicator is hidden first, whatever the outcome.
      activity.hideProgress();
      // Both branches do the same thing. When refresh is true, cancelThirdAuth runs whatever the
      // status; when refresh is false, nothing runs after the progress is hidden.
      if (status == 200) {
          if (refresh) {
              activity.cancelThirdAuth(requestCode);
          }
      } else if (refresh) {
          activity.cancelThirdAuth(requestCode);
      }
  }
}
