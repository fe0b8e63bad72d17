/*
 * Loads one service order by orderCode and shows its service, price, stores and cards, letting the
 * user open a usable card, open the store location or store list, or cancel. setupViews prepares
 * the card list and starts the load. onSuccess keeps the order, and fillViews fills every view
 * from it, including picking the first usable card, which the cancel button reads. A successful
 * cancel result reloads the order, which recomputes that card and the button's visibility.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.PCServiceItemAdapter;
import cc.android.supu.bean.PCServiceItemBean;
import cc.android.supu.bean.PCServiceOrderBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.view.FullyLinearLayoutManager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * A service order FragmentServiceOrder opens (orderCode): the service, its store(s) and its
 * service cards. A usable card opens PCServiceCardActivity; the cancel button hands the first
 * usable card to PCServiceBackActivity and reloads the order when that succeeds.
 */
@EActivity(R.layout.activity_pc_service_order_detail)
public class PCServiceOrderDetailActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * The only input; it is sent to getOrderDetail on every load.
     */
    @Extra
    String orderCode;

    @ViewById
    LoadingView loadingView;

    @ViewById
    SimpleDraweeView serviceImage;

    @ViewById
    TextView serviceName, brandNameText, orderPointText, pointLabel, cashText, orderCodeText, cancelText;

    @ViewById
    android.support.v7.widget.RecyclerView itemList;

    /**
     * Null until the first successful load; the store click ignores taps until then.
     */
    private PCServiceOrderBean order;

    /**
     * First usable card of the last loaded order, or null; cancelText is hidden while it is null.
     */
    private PCServiceItemBean usableItem;

    @AfterViews
    void setupViews() {
        setTitle("订单详情");
        FullyLinearLayoutManager llm = new FullyLinearLayoutManager(getContext());
        llm.setOrientation(FullyLinearLayoutManager.VERTICAL);
        itemList.setLayoutManager(llm);
        // Tapping the error state retries the same request.
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {

            @Override
            public void onErrorClick() {
                loadOrderDetail();
            }

        });
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // Request id 0 comes back in both callbacks but is not checked, since this is the only
        // request the screen sends.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/", "getOrderDetail"), ApiEndpoints.orderDetailParams(orderCode), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject obj, int requestCode) {
        ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(obj, 95);
        if ("0".equals(resultBean.getRetCode())) {
            // Loading states used: 4 after a good result, 2 when retCode is not "0" (with the
            // server message shown as a toast), and 1 on a transport error.
            loadingView.setLoadingState(4);
            order = (PCServiceOrderBean) resultBean.getRetObj();
            fillViews();
        } else {
            loadingView.setLoadingState(2);
            CustomToast.showToast(resultBean.getRetMessage(), getContext());
        }
    }

    @Override
    public void onError(String errorMsg, int requestCode) {
        loadingView.setLoadingState(1);
    }

    private void fillViews() {
        orderCodeText.setText("订单编号：" + order.getOrderCode());
        serviceImage.setImageURI(ImageUtil.getOriginalImageUri(order.getServiceImage()));
        serviceName.setText(order.getServiceName());
        orderPointText.setText(order.getOrderPoint());
        // A positive amount shows points plus cash, e.g. "12.5" gives 积分+ and the formatted price;
        // an amount of 0 shows 积分 with no cash.
        if (MoneyFormat.parseDoubleSafe(order.getOrderAmount()) > 0) {
            pointLabel.setText("积分+");
            cashText.setText(MoneyFormat.formatPrice(order.getOrderAmount()));
        } else {
            pointLabel.setText("积分");
            cashText.setText("");
        }
        // A single store is named; otherwise the store count is shown, e.g. three stores give
        // "[3店通用]".
        if (order.getOneStore() != null) {
            brandNameText.setText(order.getBrandName() + " [" + order.getOneStore().getStoreName() + "]");
        } else {
            brandNameText.setText(order.getBrandName() + " [" + order.getStoreList().size() + "店通用]");
        }
        // Reset before each fill so a reload after cancelling cannot keep a card that is no longer
        // usable; the loop keeps only the first match.
        usableItem = null;
        for (PCServiceItemBean item : order.getItemList()) {
            if (usableItem == null && isUsable(item)) {
                usableItem = item;
            }
        }
        cancelText.setVisibility(usableItem == null ? View.GONE : View.VISIBLE);
        PCServiceItemAdapter itemAdapter = new PCServiceItemAdapter(order.getItemList());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Reads the card from the current order by position; taps on cards that are not
                // usable are ignored.
                PCServiceItemBean item = order.getItemList().get(position);
                if (isUsable(item)) {
                    PCServiceCardActivity_.intent(getContext()).itemCode(item.getItemCode()).start();
                }
            }

        });
        itemList.setAdapter(itemAdapter);
    }

    /** A card still to use and not past its end time (seconds), as PCServiceItemAdapter shows it. */
    private boolean isUsable(PCServiceItemBean item) {
        // Example: at 5,000,500 ms the current second is 5000, so an end time of 5001 is usable
        // and one of 5000 is not; a state other than 401 is never usable.
        return item.getItemState() == 401 && item.getItemEndTime() > System.currentTimeMillis() / 1000;
    }

    @Click({R.id.ll_store, R.id.tv_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_store:
                if (order == null) {
                    break;
                }
                if (order.getOneStore() == null) {
                    // The store list is sent as its JSON array with every square bracket removed,
                    // so "[{...},{...}]" becomes "{...},{...}"; brackets inside store fields are
                    // removed too.
                    String tmp = new Gson().toJson(order.getStoreList()).replace("[", "");
                    tmp = tmp.replace("]", "");
                    PCStoreActivity_.intent(getContext()).storeList(tmp).start();
                } else {
                    LocationActivity_.intent(getContext()).store(order.getOneStore()).start();
                }
                break;
            case R.id.tv_cancel:
                if (usableItem != null) {
                    // Request code 100 pairs with onCancelResult below.
                    PCServiceBackActivity_.createIntentBuilder(getContext()).withItem(usableItem).startForResult(100);
                }
                break;
        }
    }

    @OnActivityResult(100)
    void onCancelResult(int resultCode) {
        // Only RESULT_OK triggers a reload; any other result leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }
}
