/*
 * Client listener for the social SDK's unbind request: it ignores the start event and refreshes
 * the host screen's binding rows on completion.
 */
package cc.android.supu.activity;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Completion of UnboundActivity's unbind (deleteOauth): the binding rows are refreshed.
 */
class UnbindCallback implements SocializeListeners.SocializeClientListener {

    final UnboundActivity activity;

    UnbindCallback(UnboundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, SocializeEntity socializeEntity) {
        // Refreshes for any status code, success or failure alike.
        activity.refreshBindState();
    }
}
