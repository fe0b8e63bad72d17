/*
 * Starts the activity-goods screen from the adapter's fragment for the act at this position. It
 * passes the act's id, converted to a string, and its topic.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.ActGoodsActivity_;

class GoodsActivityClickListener implements View.OnClickListener {
    final ActListAdapter outerAdapter;
    final int position;

    GoodsActivityClickListener(ActListAdapter outer, int pos) {
        outerAdapter = outer;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        ActGoodsActivity_.intent(outerAdapter.fragment).actId(outerAdapter.getAct(position).getId()+"").actTopic(outerAdapter.getAct(position).getActTopic()).start();
    }
}
