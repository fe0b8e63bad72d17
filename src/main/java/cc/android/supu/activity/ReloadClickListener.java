package cc.android.supu.activity;

import android.view.View;

/**
 * Retry click of the error panel on the two web screens; reloads the page through the host.
 */
class ReloadClickListener implements View.OnClickListener {

    ActWebActivity actWebActivity;
    WebActivity webActivity;

    ReloadClickListener(ActWebActivity activity) {
        this.actWebActivity = activity;
    }

    ReloadClickListener(WebActivity activity) {
        this.webActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (actWebActivity != null) {
            actWebActivity.onReloadClick(v);
        } else {
            webActivity.onReloadClicked(v);
        }
    }
}
