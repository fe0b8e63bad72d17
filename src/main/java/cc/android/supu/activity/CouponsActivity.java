/*
 * Screen that lists coupons that can be exchanged for points, split into a category group and an
 * other group, and walks the user through exchanging or using one. After the views are bound, init
 * sets up the list and sends request 0 for the coupon page. All three requests report back to
 * onSuccess or onError, where the request code picks the branch. Tapping a coupon's action button
 * stores its group and position in fields, then either opens a goods screen or sends request 1 to
 * check for an earlier exchange. That check may chain to request 2, which performs the exchange,
 * and both replies use the stored indices to mark the coupon as obtained.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.adapter.CouponsAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.CouponsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemActionListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(cc.android.supu.R.layout.activity_coupons)
public class CouponsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    LoadingView loadingView;
    private LoadingDialog loadingDialog;
    private CouponsAdapter adapter;
    private PagerBean<CouponsBean> pagerData;
    /**
     * Both lists are filled only by splitCoupons from the loaded page. The adapter is built on
     * these two lists, so changing their beans and calling notifyDataSetChanged updates the
     * screen.
     */
    private List<CouponsBean> categoryCoupons = new ArrayList<>();//品类券
    private List<CouponsBean> otherCoupons = new ArrayList<>();//其他券
    /**
     * Set on each action tap and read when the replies to requests 1 and 2 arrive, so they must
     * still point at the tapped coupon at that time.
     */
    private int selectedGroup;//两个组中的一个,默认是品类券为第一组
    private int selectedPosition;//所选择的券

    @AfterViews
    void init() {
        initViews();
        loadCoupons();
    }

    private void initViews() {
        // The dialog is created before any request is sent, so the dismiss at the top of both
        // callbacks always has an instance.
        loadingDialog = new LoadingDialog(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        loadingView.setTextError("暂无可领取的优惠券!");
        // Tapping the error view retries the coupon list request.
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                loadCoupons();
            }
        });
    }

    void loadCoupons() {
        // Request code 0 routes the reply to the list-loading branch of onSuccess and onError.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "getPointExchangeTicketList"),
                this, 0);
        request.send();
    }

    private void checkExchange(String couponsId) {
        // Code 1 asks whether the coupon with this id has already been exchanged. The answer
        // arrives in the case 1 branch.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "isHasExchangeTicket"),
                ApiEndpoints.ticketIdParams(couponsId), this, 1);
        request.send();
    }

    private void exchangeTicket(String couponsId) {
        // Code 2 performs the exchange, and its reply is handled in the case 2 branch.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "pointExchangeTicketForApp"),
                ApiEndpoints.ticketIdParams(couponsId), this, 2);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject res, int requestCode) {
        // Dismissed on every reply, including list loads where it was never shown, so the spinner
        // from an exchange step doesn't stay up.
        loadingDialog.dismiss();
        switch (requestCode) {
            case 0:
                // A return code of "0" counts as success. Any other code puts the loading view
                // into state 2. On success, an empty list gives state 3 and a non-empty one gives
                // state 4 with the list shown.
                ResultSingleBean bean100 = (ResultSingleBean) ResponseParser.parseByType(res, 100);
                if ("0".equals(bean100.getRetCode())) {
                    pagerData = (PagerBean<CouponsBean>) bean100.getRetObj();
                    if (pagerData.getList().size() == 0)
                        loadingView.setLoadingState(3);
                    else {
                        loadingView.setLoadingState(4);
                        splitCoupons();
                        // A fresh adapter is built over both groups on each successful load.
                        adapter = new CouponsAdapter(categoryCoupons, otherCoupons);
                        adapter.setListener(new OnItemActionListener() {
                            @Override
                            public void onItemAction(View view, int groupPosition, int itemPosition) {
                                switch (view.getId()) {
                                    case cc.android.supu.R.id.tv_action:
                                        // The indices are saved first, so the reply to request 1
                                        // or 2 can find the same coupon again.
                                        selectedGroup = groupPosition;
                                        selectedPosition = itemPosition;
                                        CouponsBean couponsBean = adapter.getCoupon(groupPosition,
                                                itemPosition);
                                        // There are three outcomes. A total-exchange value of
                                        // "100" only shows a toast. A coupon already obtained
                                        // opens the home screen if it applies to all goods, or
                                        // else the goods screen for its ticket id. An unobtained
                                        // coupon starts the check with the spinner showing.
                                        if ("100".equals(couponsBean.getTotalExchange())) {
                                            //已兑换完成
                                            CustomToast.showToast("已兑换完", getContext());
                                        } else {
                                            //未兑换完成
                                            if (couponsBean.isGet()) {
                                                //已兑换,立即使用
                                                if (couponsBean.isAllEnable()) {
                                                    //查看所有商品,显示首页
                                                    HomeActivity_.createIntentBuilder(getContext()).start();
                                                } else {
                                                    //查看指定商品
                                                    CouponsGoodsActivity_.intentBuilder(getContext())
                                                            .ticketId(couponsBean.getTicketId()).start();
                                                }
                                            } else {
                                                //兑换优惠券
                                                loadingDialog.show();
                                                checkExchange(couponsBean.getId());
                                            }
                                        }
                                        break;
                                }
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultBean bean0 = ResponseParser.parseByType(res, 0);
                if ("0".equals(bean0.getRetCode())) {
                    // The data field is compared with the string "false". Only that exact value
                    // leads to the exchange call; any other value is taken as already exchanged
                    // and just marks the coupon.
                    if ("false".equals(bean0.getData())) {
                        //没有兑换,执行兑换操作
                        loadingDialog.show();
                        // Looks the coupon up again through the adapter from the saved indices,
                        // rather than keeping the bean from the tap.
                        exchangeTicket(adapter.getCoupon(selectedGroup, selectedPosition).getId());
                    } else {
                        //已经兑换过,直接更新界面
                        if (selectedGroup == 0) {
                            //选择了品类券
                            if (categoryCoupons.size() > 0) {
                                categoryCoupons.get(selectedPosition).setGet(true);
                            } else {
                                // An empty category list means group 0 stands for the other
                                // coupons, so the position is applied to otherCoupons.
                                otherCoupons.get(selectedPosition).setGet(true);
                            }
                        } else {
                            //选择了其他券
                            otherCoupons.get(selectedPosition).setGet(true);
                        }
                        // The adapter reads these same bean objects, so marking them and notifying
                        // redraws the button state without a reload.
                        adapter.notifyDataSetChanged();
                    }
                } else
                    CustomToast.showToast(bean0.getRetMessage(), getContext());
                break;
            case 2:
                ResultBean bean2 = ResponseParser.parseByType(res, 0);
                // The server message is shown whether the exchange succeeded or not.
                CustomToast.showToast(bean2.getRetMessage(), getContext());
                // On success the coupon is marked using the same group rule as the case 1 branch.
                if ("0".equals(bean2.getRetCode())) {
                    //兑换优惠券成功,更新界面
                    if (selectedGroup == 0) {
                        //选择了品类券
                        if (categoryCoupons.size() > 0) {
                            categoryCoupons.get(selectedPosition).setGet(true);
                        } else {
                            otherCoupons.get(selectedPosition).setGet(true);
                        }
                    } else {
                        //选择了其他券
                        otherCoupons.get(selectedPosition).setGet(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 将优惠券分为两类
     */
    private void splitCoupons() {
        // Only an exact type match with 品类券 goes to the category list; any other type, null
        // included, goes to the other list. Example: types [品类券, X, 品类券] put items 0 and 2 in
        // categoryCoupons and item 1 in otherCoupons, keeping page order within each.
        for (int i = 0; i < pagerData.getList().size(); i++) {
            CouponsBean couponsBean = pagerData.getList().get(i);
            if ("品类券".equals(couponsBean.getType())) {
                categoryCoupons.add(couponsBean);
            } else
                otherCoupons.add(couponsBean);
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        loadingDialog.dismiss();
        switch (requestCode) {
            case 0:
                // Only a failed list load changes the loading view, to state 1, whose click
                // retries. Failed check or exchange calls just show the error text.
                loadingView.setLoadingState(1);
                break;
            case 1:
                CustomToast.showToast(error, getContext());
                break;
            case 2:
                CustomToast.showToast(error, getContext());
                break;
        }
    }
}
