/*
 * Lists the goods of one activity page by page. initViews fills blank header texts, installs the
 * pull-to-refresh header, the list layout and the retry listener, then requests the first page.
 * Each request carries a page type, 0 for a first load or refresh and 1 for load-more, and
 * onSuccess and onError branch on it. Type 0 builds a new adapter over goodsBeans, type 1 appends
 * to that list, and a failed type 1 steps pageNo back.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.ActGoodsAdapter;
import cc.android.supu.bean.ActivitySampleListBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 活动商品展示界面。
 */
@EActivity(R.layout.activity_act_goods)
public class ActGoodsActivity extends BaseActionBarActivity implements
        SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {
    @Extra
    String actID, title, actIcon, actTopic, actSlogon;
    @ViewById
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout ptrFrame;
    @ViewById
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    /**
     * Replaced on each successful first load; load-more results are appended to it.
     */
    List<BaseBean> goodsBeans;
    private ActGoodsAdapter adapter;
    private ActivitySampleListBean sampleListBean;

    int pageNo = 1;

    @AfterViews
    void initViews() {
        if (!StringUtils.isNullOrBlank(title)) {
            setTitle(title); // 设置界面标题
        }

        setupViews(); // 对界面各布局的初始处理

        requestGoods(0);
    }

    /**
     * 对界面各布局的初始处理
     */
    private void setupViews() {
        if (StringUtils.isNullOrBlank(actIcon)) { // 若活动图标主题为空
            actIcon = "活动";
        }

        // The slogan is filled from the topic before the topic is filled from the slogan, so one
        // non-blank value fills both. For example, topic "A" with a blank slogan gives "A" for
        // both; if both are blank, both stay blank.
        if (StringUtils.isNullOrBlank(actSlogon)) { // 若活动副标题为空
            actSlogon = actTopic;
        }

        if (StringUtils.isNullOrBlank(actTopic)) { // 若活动主题为空
            actTopic = actSlogon;
        }

        sampleListBean = new ActivitySampleListBean(); // 活动信息
        sampleListBean.setActSlogon(actSlogon); // 活动副标题
        sampleListBean.setActTopic(actTopic); // 活动主题
        sampleListBean.setActIcon(actIcon); // 活动图标主题

        final SupuHeaderView header = new SupuHeaderView(getActivity());
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setHeaderView(header);
        ptrFrame.setPtrHandler(new ActGoodsRefreshHandler(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(
                new ActGoodsScrollListener(this, ptrFrame)); // 监听RecyclerView滑动状态

        loadingView.setOnErrorClickListener(new ActGoodsLoadingRetryListener(this)); // 状态布局上的加载点击监听
    }

    /**
     * 获取商品
     * 
     * @param pageType
     *            界面类型。0为首次加载；1为加载更多
     */
    void requestGoods(int pageType) {
        // The pageType passed here is the value onSuccess and onError switch on to tell a first
        // load from a load-more.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/",
                "getActivitiesByCondition"),
                ApiEndpoints.actPageParams(actID, pageNo), this, pageType)
                .send();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes a refresh reload from the first page and replace the adapter.
        pageNo = 1;
        requestGoods(0);
    }

    @Override
    public void onSuccess(JSONObject result, int pageType) {
        // Runs before any parsing, so the pull header closes whatever the outcome.
        ptrFrame.refreshComplete();
        switch (pageType) {
        case 0: // 首次加载
            ResultListBean bean = (ResultListBean) ResponseParser
                    .parseByType(result, 46);
            if ("0".equals(bean.getRetCode())) {
                goodsBeans = bean.getListBean();
                if (goodsBeans.size() > 0) {
                    loadingView.setLoadingState(4);
                } else {
                    loadingView.setLoadingState(3);
                }

                adapter = new ActGoodsAdapter(goodsBeans, this);
                adapter.setListener(new ActGoodsItemClickListener(this)); // 列表项点击回调

                // A page shorter than 20 items is taken as the last one, so load-more is turned
                // off; exactly 20 keeps it on even if nothing follows.
                if (goodsBeans.size() < 20) { // 若商品数量不足时（一页加载的数量）
                    adapter.setLoadingMore(false);
                } else {
                    adapter.setLoadingMore(true);
                }
                adapter.setFooterVisible(false);

                recyclerView.setAdapter(adapter);
            } else {
                // State 2 is shown only when nothing is listed yet, so a failed refresh keeps the
                // old list on screen and only toasts.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(2);
                }
                CustomToast.showToast(bean.getRetMessage(), this);
            }
            break;
        case 1: // 上拉加载更多
            // Needs adapter and goodsBeans from an earlier successful first load.
            bean = (ResultListBean) ResponseParser.parseByType(result, 46);
            if ("0".equals(bean.getRetCode())) {
                List<BaseBean> newGoods = bean.getListBean();
                if (newGoods.size() < 20) { // 若商品数量不足时（一页加载的数量）
                    adapter.setLoadingMore(false);
                } else {
                    adapter.setLoadingMore(true);
                }

                goodsBeans.addAll(newGoods);                             // 添加商品列表
                adapter.setFooterVisible(false); // 隐藏Footer布局
                adapter.finishUpdate();
            } else {
                // Steps pageNo back by one, so a load-more that advanced it beforehand asks for
                // the same page again next time.
                pageNo -= 1;
                adapter.setFooterVisible(false); // 隐藏Footer布局
                adapter.finishUpdate();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onError(String s, int pageType) {
        ptrFrame.refreshComplete();
        CustomToast.showToast(s, this);
        switch (pageType) {
        case 0:
            // As in onSuccess, state 1 is used only while the list is empty, so existing items
            // stay visible.
            if (adapter == null || adapter.getBasicItemCount() == 0) {
                loadingView.setLoadingState(1);
            }
            break;
        case 1:
            pageNo -= 1;
            adapter.setFooterVisible(false); // 隐藏Footer布局
            adapter.finishUpdate();
            break;
        default:
            break;
        }
    }

    /**
     * Holds the activity texts set in setupViews; it is null until initViews has run.
     */
    public ActivitySampleListBean getSampleListBean() {
        return sampleListBean;
    }
}
