/*
 * Handles a tap on a row of the detail page's activity list. The row position indexes the
 * adapter's activity list. An activity whose type is above 100 only shows its topic as a toast.
 * Any other type opens ActGoodsActivity_ with the activity's topic, id, icon and slogan.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.GoodsActivityBean;
import cc.android.supu.common.CustomToast;

/**
 * GoodsDetailActivity: an activity of the list opens its goods (as on GoodDetailsActivity).
 */
class GoodsActivityItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsDetailActivity_ activity;

    GoodsActivityItemClickListener(GoodsDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsActivityBean act = activity.activityAdapter.getActivityList().get(position);
        if (act.getActType() > 100) {
            CustomToast.showToast(act.getActTopic(), activity);
        } else {
            ActGoodsActivity_.intent(activity).title(act.getActTopic()).actId(act.getId())
                    .actIcon(act.getActIcon()).actSlogon(act.getActSlogon()).start();
        }
    }
}
