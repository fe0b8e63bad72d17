package cc.android.supu.adapter;

import android.content.Context;

import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsBaseBean;

import java.util.List;

/**
 * The older home's top goods list (MenuFragment): goods rows of GoodsListViewAdapter over a plain
 * list of GoodsBaseBean, without a header text.
 */
public class BaseBeanAdapter extends GoodsListViewAdapter {

    private final List<BaseBean> items;

    public BaseBeanAdapter(Context context, List<BaseBean> items) {
        super(context, null);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public GoodsBaseBean getItem(int position) {
        return (GoodsBaseBean) items.get(position);
    }
}
