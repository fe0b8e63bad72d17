package cc.android.supu.aftersales;

import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BackDetailsActivity_;
import cc.android.supu.activity.BackEditActivity_;
import cc.android.supu.activity.CartActivity_;
import cc.android.supu.activity.PayDiffActivity_;
import cc.android.supu.activity.PayWebActivity_;
import cc.android.supu.activity.SelectTypeActivity_;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.testhost.SupuTestRunner;

/** J53 proof photos, J55 edit an application, J56 exchange goods, J57 pay an exchange's price difference. */
@RunWith(SupuTestRunner.class)
public class AfterSalesChangesTest {

    private OrderBean order;

    /** A fresh user with a paid, shipped order of the bonded seller: line 0 1003 x2 at 289.00, line 1 2003 x1 at 119.00. */
    @Before
    public void shippedOrder() throws Exception {
        String code = AfterSalesTest.shipped();
        order = (OrderBean) ((ResultSingleBean) ResponseParser.parseByType(post("Order/getDetails", "orderCode=" + code), 28)).getRetObj();
    }

    /** J53: two photos picked from the gallery go up with the application as its proof. */
    @Test
    public void proofPhotosGoUpWithTheApplication() throws Exception {
        SelectTypeActivity_ apply = applyScreen(0, 1);
        pickPhoto(apply);
        pickPhoto(apply);
        chooseReason(apply, 0);
        apply.findViewById(R.id.btn_submit).performClick();
        Ui.nextStarted(apply);
        Ui.until(() -> proofs(back(0)).length == 2);
    }

    /** J55: details → edit: one piece fewer, another reason, one of two proofs removed and a new photo added. */
    @Test
    public void editAReturnApplication() throws Exception {
        String id = submitted(0, 1, 1, "0");
        post("OrderBack/uploadProofImage", "orderBackId=" + id + "&proofImage=AAAA");
        post("OrderBack/uploadProofImage", "orderBackId=" + id + "&proofImage=BBBB");
        String gone = proofs(back(0))[0], kept = proofs(back(0))[1];
        assertTrue(SupuTestRunner.backend().refuseBack(id));
        BackEditActivity_ edit = Ui.open(editIntent(0));
        assertEquals("2", text(edit, R.id.tv_num));
        Ui.until(() -> text(edit, R.id.tv_reason).equals("商品质量问题"));
        edit.findViewById(R.id.btn_reduce).performClick();
        Ui.until(() -> "1".equals(text(edit, R.id.tv_num)));
        chooseReason(edit, 2);
        deletePicture(edit, 0);
        pickPhoto(edit);
        edit.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> proofs(back(0)).length == 2 && !proofs(back(0))[0].equals(gone));
        JSONObject back = back(0);
        assertEquals(1, back.getInt("goodsNum"));
        assertEquals(3, back.getInt("applyReasonType"));
        assertEquals(kept, proofs(back)[0]);
        Ui.until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** J56: an exchange of line 1 for the seller's cart goods (1003 at 289.00, 3002 at 35.00): 3002 raised to 2 in the chooser; old 119.00 less new 359.00. */
    @Test
    public void chooseExchangeGoods() throws Exception {
        post("Order/saveShopTrolley", "goodsId=1003&goodsNum=1");
        post("Order/saveShopTrolley", "goodsId=3002&goodsNum=1");
        SelectTypeActivity_ apply = applyScreen(1, 3);
        apply.findViewById(R.id.ll_change_type2).performClick();
        apply.findViewById(R.id.rl_select).performClick();
        Intent pick = Ui.nextStarted(apply);
        CartActivity_ cart = Ui.open(pick);
        ListView rows = (ListView) cart.findViewById(R.id.lv_cart);
        Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        tapInCart(rows, 0, R.id.cb_goods); // a touch on a goods' box unticks it in the cart, a second ticks it again
        assertFalse(((CartGoodsBean) rows.getAdapter().getItem(0)).isSelected());
        tapInCart(rows, 0, R.id.cb_goods);
        tapInCart(rows, 1, R.id.btn_add); // 3002 raised to 2 in the member's cart: new 359.00
        cart.findViewById(R.id.btn_confirm).performClick();
        shadowOf(apply).receiveResult(pick, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        Ui.until(() -> text(apply, R.id.tv_price_difference).contains("240.00"));
        assertEquals("补交差价：-¥240.00", text(apply, R.id.tv_price_difference));
        assertEquals(2, ((ListView) apply.findViewById(R.id.lv_goods)).getAdapter().getCount());
        chooseReason(apply, 1);
        apply.findViewById(R.id.btn_submit).performClick();
        BackDetailsActivity_ details = Ui.open(Ui.nextStarted(apply));
        ListView exchange = (ListView) details.findViewById(R.id.lv_cart);
        Ui.until(() -> exchange.getAdapter() != null);
        assertEquals(2, exchange.getAdapter().getCount()); // the chosen goods, not the returned line
        assertFalse(details.findViewById(R.id.backAmountText).isShown()); // an exchange refunds nothing: no 退款金额 ¥0.00 over its 差价
        JSONObject back = back(1);
        assertEquals(3, back.getInt("applyType"));
        assertEquals("-240.00", back.getString("amountDiff"));
        assertEquals(2, back.getJSONArray("orderExchangeGoodsRlpList").getJSONObject(1).getInt("goodsNum"));
    }

    /** A touch in a row of the exchange chooser, then the cart's answer redrawn. */
    private static void tapInCart(ListView rows, int row, int id) {
        Object before = rows.getAdapter();
        Ui.tap(rows.getChildAt(row).findViewById(id));
        Ui.until(() -> rows.getAdapter() != before);
    }

    /** J57: the agreed exchange asks 205.00 more; Alipay's first answer leaves it unpaid, its 9000 pays it. */
    @Test
    public void payThePriceDifferenceOfAnExchange() throws Exception {
        String id = submitted(1, 3, 1, "-205.00");
        assertTrue(SupuTestRunner.backend().advanceBack(id));
        PayDiffActivity_ pay = payScreen();
        assertEquals("¥205.00", text(pay, R.id.tv_discount));
        ListView styles = (ListView) pay.findViewById(R.id.lv_pay);
        styles.performItemClick(styles.getAdapter().getView(0, null, styles), 0, 0);
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.btn_pay).performClick();
        Ui.until(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse("请选择支付方式".equals(toast()));
        assertEquals(4, back(1).getInt("dealStatus"));
        assertFalse(pay.isFinishing());

        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        Ui.tap(pay.findViewById(R.id.btn_pay)); // a finger on 确认支付, below the five payment styles
        Ui.until(pay::isFinishing);
        assertEquals(2, back(1).getInt("dealStatus"));
        assertTrue(back(1).getBoolean("diffPaid"));
    }

    /** J57 by a bank's page (psbc / ceb): PayWebActivity as PayDiffActivity starts it; the page's ordersn: link ends it. */
    @Test
    public void payTheDifferenceOnTheBanksPage() throws Exception {
        String id = submitted(1, 3, 1, "-205.00");
        assertTrue(SupuTestRunner.backend().advanceBack(id));
        String page = post("Order/getExchangePayParams", "orderBackID=" + id + "&onLineStyle=psbc").getJSONObject("data").getString("payData");
        assertTrue(page, page.endsWith("&amount=205.00")); // what is paid, as the pay screen's 应付金额 (the page read ¥-205.00)
        PayWebActivity_ web = Ui.open(PayWebActivity_.intentFor(RuntimeEnvironment.getApplication()).withUrl(page).get());
        WebView view = (WebView) web.findViewById(R.id.webView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "ordersn:" + order.getOrderCode());
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    /** An exchange needs its goods, the difference a way to pay, and an edit of a refused application once the seller agreed is refused. */
    @Test
    public void exchangeAndEditRules() throws Exception {
        SelectTypeActivity_ apply = applyScreen(1, 3);
        chooseReason(apply, 0);
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择换货商品", toast());

        String id = submitted(1, 3, 1, "-20.00");
        assertTrue(SupuTestRunner.backend().advanceBack(id));
        PayDiffActivity_ pay = payScreen();
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择支付方式", toast());

        String refund = submitted(0, 1, 1, "0");
        assertTrue(SupuTestRunner.backend().refuseBack(refund));
        BackEditActivity_ edit = Ui.open(editIntent(0));
        Ui.until(() -> text(edit, R.id.tv_reason).length() > 0 && text(edit, R.id.tv_discount).startsWith("最多退款"));
        edit.findViewById(R.id.btn_add).performClick();
        assertEquals("不能超过商品购买数量", toast());
        post("OrderBack/editBackApply", "id=" + refund + "&applyType=1&applyReasonType=1"); // edited meanwhile, then agreed
        assertTrue(SupuTestRunner.backend().advanceBack(refund));
        edit.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "当前状态不能修改申请".equals(toast()));
        assertFalse(edit.isFinishing());
    }

    // --- helpers

    /** SelectTypeActivity as OrderGoodsActivity's type dialog starts it, for a line and an apply type. */
    private SelectTypeActivity_ applyScreen(int line, int applyType) {
        SelectTypeActivity_ apply = Ui.open(SelectTypeActivity_.intent(RuntimeEnvironment.getApplication())
                .goodsBean(goods(line)).orderBean(order).applyType(applyType).get());
        Ui.until(() -> text(apply, R.id.tv_discount).startsWith("最多退款"));
        return apply;
    }

    /** An application made straight at the backend (all pieces of the line); returns its id. */
    private String submitted(int line, int applyType, int reason, String amountDiff) throws Exception {
        OrderGoodsDetailBean d = goods(line);
        return post("OrderBack/submitBackApply", "goodsDetailId=" + d.getId() + "&goodsNum=" + d.getGoodsNum() + "&applyType=" + applyType
                + "&applyReasonType=" + reason + "&amountDiff=" + amountDiff).getString("data");
    }

    /** The line's application details, then its edit button: the intent BackDetailsActivity builds. */
    private Intent editIntent(int line) {
        BackDetailsActivity_ details = details(line);
        details.findViewById(R.id.btn_edit).performClick();
        return Ui.nextStarted(details);
    }

    private PayDiffActivity_ payScreen() {
        BackDetailsActivity_ details = details(1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_pay).getVisibility());
        details.findViewById(R.id.btn_pay).performClick();
        PayDiffActivity_ pay = Ui.open(Ui.nextStarted(details));
        Ui.until(() -> ((ListView) pay.findViewById(R.id.lv_pay)).getAdapter() != null);
        return pay;
    }

    /** BackDetailsActivity as SelectTypeActivity starts it after applying. */
    private BackDetailsActivity_ details(int line) {
        BackDetailsActivity_ d = Ui.open(BackDetailsActivity_.intent(RuntimeEnvironment.getApplication()).goodsDetailId(goods(line).getId()).get());
        Ui.until(() -> text(d, R.id.tv_type).length() > 0);
        return d;
    }

    /** 上传凭证 → 相册: the gallery hands back a picture (a file the media store's cursor names). */
    private static void pickPhoto(Activity a) throws Exception {
        RecyclerView pictures = (RecyclerView) a.findViewById(R.id.rv_picture);
        int before = pictures.getAdapter().getItemCount();
        a.findViewById(R.id.tv_select).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(R.id.pw_menu);
        options.getAdapter().getView(1, null, options).findViewById(R.id.item_btn).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(gallery.intent, shadowOf(a).getNextStartedActivity()); // taken off the started list too, so nextStarted waits for the next screen
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Ui.picture(a, "proof" + before)));
        Ui.until(() -> pictures.getAdapter().getItemCount() == before + 1);
    }

    /** The delete mark of a picture in the edit screen's strip. */
    private static void deletePicture(Activity a, int position) {
        RecyclerView pictures = (RecyclerView) a.findViewById(R.id.rv_picture);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = pictures.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(pictures, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        int before = adapter.getItemCount();
        holder.itemView.findViewById(R.id.tv_delete).performClick();
        assertEquals(before - 1, adapter.getItemCount());
    }

    private static void chooseReason(Activity a, int index) {
        a.findViewById(R.id.ll_reason).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, 0);
    }

    private OrderGoodsDetailBean goods(int line) {
        return (OrderGoodsDetailBean) order.getOrderGoodsDetails().get(line);
    }

    private JSONObject back(int line) throws Exception {
        return post("OrderBack/getOrderBackByGoodsDtlId", "goodsDetailId=" + goods(line).getId()).getJSONObject("data");
    }

    private static String[] proofs(JSONObject back) {
        String p = back.optString("proofImage");
        return p.isEmpty() ? new String[0] : p.split(",");
    }
}
