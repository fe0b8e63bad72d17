/*
 * Reacts to the social SDK's authorization callbacks for one request code. Start, error and cancel
 * hide the progress indicator, and error also shows the failure toast. On completion a non-blank
 * "uid" in the bundle leads to fetchPlatformInfo for that platform and code. A null bundle or a
 * blank uid shows the failure toast instead.
 */
package cc.android.supu.activity;

import android.os.Bundle;

import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class UmAuthCallback implements SocializeListeners.UMAuthListener {

  final AuthorityManageActivity activity;
  final int requestCode;

  UmAuthCallback(AuthorityManageActivity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {
    // The progress is hidden as soon as authorization starts.
    activity.hideProgress();
  }

  @Override
  public void onError(SocializeException e, SHARE_MEDIA share_media) {
    activity.hideProgress();
    CustomToast.showToast("授权失败", activity);
  }

  @Override
  public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
      if (bundle != null) {
          // Only the "uid" entry is checked; a null or blank value counts as failure.
          if (!StringUtils.isNullOrBlank(bundle.getString("uid"))) {
              // The same request code is passed on, so the later user-info step knows which
              // platform type it serves.
              activity.fetchPlatformInfo(share_media, requestCode);
          } else {
              CustomToast.showToast("授权失败", activity);
          }
      } else {
          CustomToast.showToast("授权失败", activity);
      }
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    activity.hideProgress();
  }
}
