/*
 * Fetches one order by orderId and shows it as a cancelled or unsubscribed order, with the title
 * and the refund section's visibility chosen from orderStatus. setupViews prepares the list and
 * the retry hook, then sends the request. onSuccess stores the order and calls fillViews, which
 * shows the per-unit price, builds the item list and totals through buildItemList, and fills the
 * store line. Tapping the loading view in its error state sends the same request again. Tapping
 * the store row opens either a store list or a single store's location.
 */
package cc.android.supu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MathUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.adapter.PCServiceItemAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.PCServiceItemBean;
import cc.android.supu.bean.PCServiceOrderBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.FullyLinearLayoutManager;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_pc_service_back_details)
public class PCServiceBackDetailsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById
    LoadingView loadingView;

    @ViewById
    SimpleDraweeView serviceImage;

    @ViewById
    TextView serviceName;

    @ViewById
    TextView orderPointText;

    @ViewById
    RecyclerView itemList;

    @ViewById
    TextView brandNameText;

    @ViewById
    TextView totalPointsText;

    @ViewById
    TextView totalPointsValue;

    @ViewById
    TextView statusText;

    @ViewById
    TextView amountText;

    @ViewById
    TextView refundAmountText;

    @ViewById
    TextView orderCodeText;

    @ViewById
    LinearLayout refundLayout;

    @ViewById
    TextView cashText;

    @ViewById
    TextView pointLabel;

    @Extra
    String orderId;

    @Extra
    int orderStatus;

    private PCServiceOrderBean order;

    private PCServiceItemAdapter itemAdapter;

    private List<PCServiceItemBean> items;

    /**
     * These totals and allCompleted start from the values here, and only buildItemList changes
     * them, by adding or by clearing the flag.
     */
    private int totalPoints = 0;

    private double totalAmount = 0;

    private double totalDiscount = 0;

    private boolean allCompleted = true;

    @AfterViews
    void setupViews() {
        // Status 0 hides the refund section; every other value shows it, each with its own title.
        if(orderStatus == 0){
            setTitle("已取消");
            refundLayout.setVisibility(View.GONE);
        }else{
            setTitle("已退订");
            refundLayout.setVisibility(View.VISIBLE);
        }
        setupList();
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // Request code 0 is the only one the callbacks handle. The error-click listener in
        // setupList calls this same method to retry.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/","getOrderDetail"), ApiEndpoints.orderDetailParams(orderId), this, 0);
        request.send();
    }

    private void setupList() {
        FullyLinearLayoutManager llm = new FullyLinearLayoutManager(getContext());
        llm.setOrientation(FullyLinearLayoutManager.VERTICAL);
        itemList.setLayoutManager(llm);
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {

            @Override
            public void onErrorClick() {
                loadOrderDetail();
            }

        });
    }

    @Override
    public void onSuccess(JSONObject obj, int requestCode) {
        switch (requestCode) {
            case 0:
                // Parse type 95 yields a ResultSingleBean whose retObj is cast to
                // PCServiceOrderBean. Only return code "0" stores the order and fills the views.
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(obj, 95);
                if ("0".equals(resultBean.getRetCode())) {
                    loadingView.setLoadingState(4);
                    this.order = (PCServiceOrderBean) resultBean.getRetObj();
                    fillViews();
                } else {
                    loadingView.setLoadingState(2);
                    CustomToast.showToast(resultBean.getRetMessage(), getContext());
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int requestCode) {
        switch (requestCode) {
            case 0:
                loadingView.setLoadingState(1);
                break;
        }
    }

    private void fillViews() {
        orderCodeText.setText("订单编号：" + order.getOrderCode());
        serviceImage.setImageURI(ImageUtil.getOriginalImageUri(order.getServiceImage()));
        serviceName.setText(order.getServiceName());
        try {
            // Per-unit points use integer division: orderPoint "300" over itemNum "3" shows 100,
            // and "301" over "3" also shows 100. An itemNum of 0 or a non-numeric value throws and
            // lands in the catch below.
            orderPointText.setText(Integer.valueOf(order.getOrderPoint()) / Integer.valueOf(order.getItemNum()) + "");
            // An amount of zero or less means points only, so the cash text is cleared and the
            // label loses its plus sign. Otherwise the amount is divided by itemNum through
            // MathUtil.divide.
            if (MoneyFormat.parseDoubleSafe(order.getOrderAmount()) <= 0) {
                cashText.setText("");
                pointLabel.setText("积分");
            } else {
                pointLabel.setText("积分+");
                double tmp;
                tmp = MathUtil.divide(MoneyFormat.parseDoubleSafe(order.getOrderAmount()), Integer.valueOf(order.getItemNum()));
                cashText.setText(MoneyFormat.formatPrice(tmp));
            }
        }catch (Exception e){
            // The fallback shows the undivided order totals, and here only an amount of exactly 0
            // counts as points-only.
            if (MoneyFormat.parseDoubleSafe(order.getOrderAmount()) == 0) {
                orderPointText.setText(order.getOrderPoint());
                cashText.setText("");
                pointLabel.setText("积分");
            } else {
                pointLabel.setText("积分+");
                orderPointText.setText(order.getOrderPoint());
                cashText.setText(MoneyFormat.formatPrice(order.getOrderAmount()));
            }
        }
        items = buildItemList();
        itemAdapter = new PCServiceItemAdapter(items);
        itemList.setAdapter(itemAdapter);
        // allCompleted stays true unless buildItemList met an item in state 601.
        if(allCompleted) {
            statusText.setText("已完成");
        }else {
            statusText.setText("退订中");
        }
        // With one store, its name goes in the brackets; otherwise the brackets show the size of
        // the store list.
        if (order.getOneStore() != null) {
            brandNameText.setText(order.getBrandName() + " [" + order.getOneStore().getStoreName() + "]");
        } else {
            brandNameText.setText(order.getBrandName() + " [" + order.getStoreList().size() + "店通用]");
        }
        // Both point views show the same total. amountText sums items in states 701 and 601, while
        // refundAmountText sums state 701 only.
        totalPointsText.setText(totalPoints + "");
        totalPointsValue.setText(totalPoints + "");
        amountText.setText(MoneyFormat.formatPrice(totalAmount));
        refundAmountText.setText(MoneyFormat.formatPrice(totalDiscount));
    }

    @Click({R.id.ll_store})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_store:
                if (order.getOneStore() == null) {
                    // Gson writes the list as a JSON array, and the two replace calls remove every
                    // bracket character in the string, not just the outer pair. For example,
                    // [{...},{...}] becomes {...},{...}.
                    String tmp = new Gson().toJson(order.getStoreList()).replace("[","");
                    tmp = tmp.replace("]","");
                    PCStoreActivity_.intent(getContext()).storeList(tmp).start();
                } else {
                    LocationActivity_.intent(getContext()).store(order.getOneStore()).start();
                }
                break;
        }
    }

    /**
     * Keeps only items in state 701 or 601, in their original order, and adds to the activity's
     * totals as it goes. Each parse has its own try, so a bad value skips only that one addition.
     * For example, a 701 item with points "50" and a 601 item with points "30" give totalPoints 80
     * and set allCompleted to false. Both amounts go into totalAmount, but only the 701 item's
     * amount goes into totalDiscount.
     */
    private List<PCServiceItemBean> buildItemList() {
        // This local list hides the items field, and fillViews stores the returned list there.
        List<PCServiceItemBean> items = new ArrayList<PCServiceItemBean>();
        for (int i = 0; i < order.getItemList().size(); i++) {
            PCServiceItemBean item = order.getItemList().get(i);
            if (item.getItemState() == 701) {
                items.add(item);
                try {
                    totalPoints += Integer.valueOf(item.getItemPoint());
                }catch (Exception e){

                }
                try{
                    totalDiscount = MathUtil.add(MoneyFormat.parseDoubleSafe(item.getItemAmount()), totalDiscount);
                }catch (Exception e){}
                try{
                    totalAmount = MathUtil.add(MoneyFormat.parseDoubleSafe(item.getItemAmount()), totalAmount);
                }catch (Exception e){}
            }
            if (item.getItemState() == 601) {
                items.add(item);
                allCompleted = false;
                try{
                    totalPoints += Integer.valueOf(item.getItemPoint());
                }catch (Exception e){}
                try{
                    totalAmount = MathUtil.add(MoneyFormat.parseDoubleSafe(item.getItemAmount()), totalAmount);
                }catch (Exception e){}
            }
        }
        return items;
    }
}
