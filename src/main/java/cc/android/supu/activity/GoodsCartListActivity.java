/*
 * Shows the cart groups passed in as extras, with their shipping fees, in a vertical RecyclerView,
 * and shows the total bar only when there is more than one group. initViews sets the layout
 * manager before the adapter.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.adapter.GoodsCartAdapter;
import cc.android.supu.bean.BaseBean;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_compute)
public class GoodsCartListActivity extends BaseActionBarActivity {
    @Extra
    List<BaseBean> goods;

    @Extra
    Map<String, String> shipFees;

    @ViewById(R.id.recycler_compute_goods)
    RecyclerView goodsRecyclerView;

    GoodsCartAdapter goodsAdapter;

    LinearLayoutManager layoutManager;

    @ViewById(R.id.layout_total)
    LinearLayout totalBar;

    /**
     * goods must have been supplied as an extra, because size() is called on it. Example: one
     * group hides the total bar; two groups show it.
     */
    private void setupAdapter() {
        goodsAdapter = new GoodsCartAdapter(goods, shipFees, this);
        if (goods.size() > 1) {
            totalBar.setVisibility(View.VISIBLE);
        } else {
            totalBar.setVisibility(View.GONE);
        }
        goodsRecyclerView.setAdapter(goodsAdapter);
    }

    private void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecyclerView.setLayoutManager(layoutManager);
    }

    @AfterViews
    void initViews() {
        setupLayoutManager();
        setupAdapter();
    }
}
