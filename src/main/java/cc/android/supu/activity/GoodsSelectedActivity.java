/*
 * Screen that shows a vertical RecyclerView and receives a list of order goods as a launch extra.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderGoodsDetailBean;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_selected)
public class GoodsSelectedActivity extends BaseActionBarActivity {

    @ViewById(R.id.rv_return_goods)
    RecyclerView recyclerView;

    @Extra
    List<OrderGoodsDetailBean> goods;

    private LinearLayoutManager layoutManager;

    /**
     * Runs once the view fields are bound, so recyclerView is non-null here if the layout contains
     * rv_return_goods.
     */
    @AfterViews
    void initViews() {
        setupLayoutManager();
    }

    private void setupLayoutManager() {

        layoutManager = new LinearLayoutManager(this);
        // Vertical orientation makes the items stack top to bottom.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
