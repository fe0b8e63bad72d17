package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the about row (R.id.more_about_supuy). Forwards the click to MoreActivity.handleClick.
 */
class MoreAboutClickListener implements View.OnClickListener {

    final MoreActivity activity;

    MoreAboutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
