/*
 * On the positive button it shows progress on the activity, then calls cancelThirdAuth when the
 * row position equals the activity's alipayType and revokeOauth with the stored media otherwise;
 * the negative button does nothing.
 */
package cc.android.supu.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialogCallback extends MaterialDialog.ButtonCallback {

    final AuthorityManageActivity activity;
    final int position;
    final SHARE_MEDIA media;

    ShareDialogCallback(AuthorityManageActivity activity, int position, SHARE_MEDIA media) {
        this.activity = activity;
        this.position = position;
        this.media = media;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.showProgress(3);
        if (position == activity.alipayType){
            activity.cancelThirdAuth(position);
        }else{
            activity.revokeOauth(activity, media, position, true);
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {

    }
}
