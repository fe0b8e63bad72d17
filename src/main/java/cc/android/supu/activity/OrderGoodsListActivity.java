/*
 * Shows an order's goods and brand presents, both passed in as extras. They appear in a vertical
 * RecyclerView through one OrderGoodsListAdapter, whose item events go to an
 * OrderGoodsListItemListener.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.OrderGoodsListAdapter;
import cc.android.supu.bean.OrderBrandPresentBean;
import cc.android.supu.bean.OrderGoodsDetailBean;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903091)
public class OrderGoodsListActivity extends BaseActionBarActivity {

    @Extra
    List<OrderGoodsDetailBean> goodsList;

    @Extra
    List<OrderBrandPresentBean> presentList;

    @ViewById(R.id.order_goods_list)
    RecyclerView goodsRecycler;

    LinearLayoutManager layoutManager;

    OrderGoodsListAdapter adapter;

    @AfterViews
    void init() {
        // The layout manager is set before the adapter. Both lists are handed over as received, so
        // a missing extra reaches the adapter as null.
        initLayoutManager();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new OrderGoodsListAdapter(goodsList, presentList, this);
        adapter.setListener(new OrderGoodsListItemListener(this));
        goodsRecycler.setAdapter(adapter);
    }

    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycler.setLayoutManager(layoutManager);
    }
}
