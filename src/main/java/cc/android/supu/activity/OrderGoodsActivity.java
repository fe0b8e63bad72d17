package cc.android.supu.activity;

import android.widget.ListView;

import cc.android.supu.R;
import cc.android.supu.adapter.ChooseAdapter;
import cc.android.supu.adapter.OrderGoodsDetailAdapter;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.StatusBean;

import com.afollestad.materialdialogs.MaterialDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The goods of one order, opened from the order details. A row opens its goods details; a row's
 * state label opens its return details, or asks the after-sales type and opens
 * SelectTypeActivity.
 */
@EActivity(R.layout.activity_order_goods)
public class OrderGoodsActivity extends BaseActionBarActivity {

    @Extra
    OrderBean orderBean;
    @Extra
    StatusBean statusBean;

    @ViewById(R.id.lv_goods)
    ListView goodsList;

    OrderBean order;

    @AfterViews
    void init() {
        order = orderBean;
        goodsList.setAdapter(new OrderGoodsDetailAdapter(order, statusBean, this));
        goodsList.setOnItemClickListener(new OrderGoodsItemClickListener(this));
    }

    /**
     * Dialog item 0 applies for refund and return, item 1 for refund only.
     */
    public void requestReturn(int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("申请售后")
                .adapter(new ChooseAdapter(new String[]{"退款退货", "退款"}, -1), null)
                .build();
        ListView listView = dialog.getListView();
        if (listView != null) {
            listView.setOnItemClickListener(new OrderGoodsTypeDialogItemClickListener(this, dialog, position));
        }
        dialog.show();
    }
}
