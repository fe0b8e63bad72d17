package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.GoodsBaseBean;

/**
 * Item click of the goods list (R.id.link_serach_list). Forwards the clicked row's item to LinkSearchActivity.onGoodsClick.
 */
class LinkSearchItemClickListener implements AdapterView.OnItemClickListener {

    final LinkSearchActivity activity;

    LinkSearchItemClickListener(LinkSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onGoodsClick((GoodsBaseBean) parent.getAdapter().getItem(position));
    }
}
