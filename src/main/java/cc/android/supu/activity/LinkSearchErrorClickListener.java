package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the error view (R.id.link_serach_errV): retry. Forwards the click to LinkSearchActivity.setContent.
 */
class LinkSearchErrorClickListener implements View.OnClickListener {

    final LinkSearchActivity activity;

    LinkSearchErrorClickListener(LinkSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}
