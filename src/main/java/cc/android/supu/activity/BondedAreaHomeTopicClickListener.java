/*
 * Opens the NYuanChooseActivity for a tapped topic, passing that topic's title, activity id and
 * big image.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.OnItemClickListener;

class BondedAreaHomeTopicClickListener implements OnItemClickListener{

    final BondedAreaHomeActivity activity;

    BondedAreaHomeTopicClickListener(BondedAreaHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter item is looked up once for each extra, and all three lookups use the same
        // tapped position.
        NYuanChooseActivity_.intent(activity.getActivity())
                .title(activity.nyuanAdapter.getItem(position).getActTopic())
                .actId(activity.nyuanAdapter.getItem(position).getActivityId())
                .img(activity.nyuanAdapter.getItem(position).getAppBigImg())
                .start();
    }
}
