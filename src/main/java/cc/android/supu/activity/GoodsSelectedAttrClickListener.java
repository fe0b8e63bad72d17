/*
 * Click listener that passes each click to selectAttribute() on the GoodsDetailActivity_ it holds;
 * the clicked view is not used.
 */
package cc.android.supu.activity;

import android.view.View;

/**
 * GoodsDetailActivity: the selected spec opens the spec choice.
 */
class GoodsSelectedAttrClickListener implements View.OnClickListener {
    final GoodsDetailActivity_ activity;

    GoodsSelectedAttrClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectAttribute();
    }
}
