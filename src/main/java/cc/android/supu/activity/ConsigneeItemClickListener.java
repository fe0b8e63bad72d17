package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.ConsigneeBean;

/**
 * Item click of the consignee list (R.id.consignee_list). Forwards the clicked row's item to ConsigneeActivity.onConsigneeClick.
 */
class ConsigneeItemClickListener implements AdapterView.OnItemClickListener {

    final ConsigneeActivity activity;

    ConsigneeItemClickListener(ConsigneeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onConsigneeClick((ConsigneeBean) parent.getAdapter().getItem(position));
    }
}
