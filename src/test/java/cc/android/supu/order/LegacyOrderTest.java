package cc.android.supu.order;

import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.InvoiceActivity_;
import cc.android.supu.activity.OrderGoodsListActivity_;
import cc.android.supu.activity.PaymentShippingActivity_;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.bean.OrderBrandPresentBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.bean.PaymentBaseBean;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J49 the older order screens (invoice, payment-shipping, order goods list), run from their intents. */
@RunWith(SupuTestRunner.class)
public class LegacyOrderTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void invoiceTypesAreListedAndTheChosenOneReturned() {
        InvoiceActivity_ screen = Ui.open(InvoiceActivity_.intentBuilder(ctx).get());
        GridView grid = (GridView) screen.findViewById(R.id.invoice_gridView);
        Ui.until(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        screen.findViewById(R.id.invoice_submit).performClick();
        assertEquals("请选择发票类型", toast());

        grid.performItemClick(null, 1, 1);
        assertEquals("母婴用品", ((TextView) screen.findViewById(R.id.invoice_description)).getText().toString());
        ((EditText) screen.findViewById(R.id.invoice_taitou)).setText("某某公司");
        screen.findViewById(R.id.invoice_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("2", ((InvoiceBean) back.getSerializableExtra("invoice")).getInvoiceID());
        assertEquals("某某公司", back.getStringExtra("taitou"));
    }

    @Test
    public void paymentIsPickedForTheConsigneesArea() {
        ConsigneeBean consignee = new Gson().fromJson("{\"consigneeID\":\"a1\",\"areaID\":\"310104\"}", ConsigneeBean.class);
        Intent i = PaymentShippingActivity_.intentBuilder(ctx).get()
                .putExtra("mConsigneeBean", consignee).putExtra("wareHouse", "1");
        PaymentShippingActivity_ screen = Ui.open(i);
        GridView grid = (GridView) screen.findViewById(R.id.item_grid);
        Ui.until(() -> grid.getAdapter() != null);
        assertEquals("快递", ((TextView) screen.findViewById(R.id.txt_ship_name)).getText().toString());
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals(screen.getString(R.string.please_select_payment_method1), toast());
        assertFalse(screen.isFinishing());

        grid.performItemClick(null, 0, 0);
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("6", ((PaymentBaseBean) back.getSerializableExtra("pay")).getPaymentId());
        assertEquals("快递", back.getStringExtra("ship"));
    }

    @Test
    public void orderGoodsAndPresentsAreListedAndAGoodsRowOpensItsDetails() {
        Gson gson = new Gson();
        ArrayList<OrderGoodsDetailBean> goods = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"goodsId\":\"g1\",\"goodsName\":\"奶粉\",\"count\":\"2\",\"shopPrice\":\"99.0\",\"imgFile\":\"g1.png\"}", OrderGoodsDetailBean.class),
                gson.fromJson("{\"goodsId\":\"g2\",\"goodsName\":\"纸尿裤\",\"count\":\"1\",\"shopPrice\":\"59.0\",\"imgFile\":\"g2.png\"}", OrderGoodsDetailBean.class)));
        ArrayList<OrderBrandPresentBean> presents = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"GoodsName\":\"赠品\",\"Count\":\"1\"}", OrderBrandPresentBean.class)));
        Intent i = new Intent(ctx, OrderGoodsListActivity_.class)
                .putExtra("data", (Serializable) goods).putExtra("presentData", (Serializable) presents);
        OrderGoodsListActivity_ screen = Ui.open(i);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.order_goods_list);
        Ui.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, ((cc.android.supu.adapter.FooterAdapter) list.getAdapter()).getContentItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("g2", details.getStringExtra("goodsID"));
    }

}
