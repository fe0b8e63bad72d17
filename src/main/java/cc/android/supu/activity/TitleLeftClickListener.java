package cc.android.supu.activity;

import android.view.View;

/**
 * Click on TitleActivity's left title button (R.id.title_leftBtn): goes back.
 */
class TitleLeftClickListener implements View.OnClickListener {

    final TitleActivity activity;

    TitleLeftClickListener(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
