/*
 * Listens for the result of an account-binding authorization started in UnboundActivity and asks
 * that activity to refresh its binding rows once authorization completes.
 */
package cc.android.supu.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Result of UnboundActivity's bind (doOauthVerify): a completed authorization refreshes the binding
 * rows.
 */
class BindCallback implements SocializeListeners.UMAuthListener {

    final UnboundActivity activity;

    BindCallback(UnboundActivity activity) {
        this.activity = activity;
    }

    /**
     * Start, error and cancel do nothing, so a failed or abandoned authorization leaves the rows
     * as they were.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        activity.refreshBindState();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
