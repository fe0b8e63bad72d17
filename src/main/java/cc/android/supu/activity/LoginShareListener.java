/*
 * Both callbacks are empty, so this listener makes the login screen take no action when the social
 * client starts or completes.
 */
package cc.android.supu.activity;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class LoginShareListener implements SocializeListeners.SocializeClientListener {
    final LoginActivity activity;

    LoginShareListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int i, SocializeEntity socializeEntity) {

    }
}
