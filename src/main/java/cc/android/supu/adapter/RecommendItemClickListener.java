/*
 * Opens the goods detail screen for the grid cell at the captured position, passing that goods id
 * through the generated intent builder, and then plays a slide-from-right transition.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.GoodDetailsActivity_;

class RecommendItemClickListener implements View.OnClickListener {
    final RecommendItemAdapter adapter;
    final int position;

    RecommendItemClickListener(RecommendItemAdapter recommenditemadapter, int i) {
        adapter = recommenditemadapter;
        position = i;
    }

    public void onClick(View view) {
        GoodDetailsActivity_.intentFor(adapter.activity)
                .goodsId(adapter.getGoods(position).getGoodsId()).start();
        // The transition override comes right after start() so that it applies to the launch just
        // made.
        adapter.activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
    }
}
