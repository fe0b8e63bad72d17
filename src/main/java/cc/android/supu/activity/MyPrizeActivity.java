/*
 * Lists the user's prize records page by page, with pull-to-refresh and load-more, and announces
 * an empty record list in a dialog. initViews sets up the views and sends request code 0 for the
 * current pageIndex. Code 0 replies rebuild the adapter from the returned page; code 1 replies
 * append a further page into the held pager. A page shorter than 20 items turns load-more off. A
 * failed or rejected code 1 request moves pageIndex back by one.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.MyPrizeAdapter;
import cc.android.supu.bean.MyPrizeBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.LuckyDrawDialog;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_my_prize)
public class MyPrizeActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.prize_recycleview)
    RecyclerView recyclerView;

    @ViewById
    PtrFrameLayout refreshLayout;

    @ViewById(R.id.loading)
    LoadingView loadingView;

    private LinearLayoutManager layoutManager;
    private MyPrizeAdapter adapter;
    private PagerBean<MyPrizeBean> pager;
    private LuckyDrawDialog prizeDialog;

    /**
     * The page number sent with each request starts at 1. This class itself only ever decrements
     * it.
     */
    int pageIndex = 1;

    @AfterViews
    void initViews() {
        initTitleAndViews();
        // The request goes out first; its reply comes later through onSuccess or onError, after
        // the loading state below has been set.
        requestPrizes(0);
        loadingView.setLoadingState(0);
    }

    @Click(R.id.action)
    void handleActionClick(View v) {

    }

    private void initTitleAndViews() {
        setTitle("积分抽奖");
        prizeDialog = new LuckyDrawDialog(this);
        // The error text set on the loading view is the no-records message.
        loadingView.setTextError("额哦...您现在还没有中奖记录！");
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new MyPrizeRefreshHandler(this));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // adapter is still null on first setup, so this only re-attaches an adapter that already
        // exists.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        loadingView.setOnErrorClickListener(new MyPrizeRetryListener(this));
        loadingView.setOnButtonClickListener(new MyPrizeFinishListener(this));
        setupScrollListener();
    }

    void requestPrizes(int reqCode) {
        // The request code is passed through unchanged and comes back in the callback to select
        // the branch.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "getAwardsByUserID"), ApiEndpoints.pageIndexParams2(pageIndex), this, reqCode).send();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new MyPrizeLoadMoreListener(this, refreshLayout));
    }

    @Override
    public void onSuccess(JSONObject response, int reqCode) {
        // The pull-to-refresh indicator is ended for every request code before the reply is
        // handled.
        refreshLayout.refreshComplete();
        switch (reqCode) {
            case 0:
                // Both branches parse with type code 71.
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(response, 71);
                if ("0".equals(singleBean.getRetCode())) {
                    pager = (PagerBean<MyPrizeBean>) singleBean.getRetObj();
                    adapter = new MyPrizeAdapter(pager);
                    // A total of zero or less sets state 3, turns load-more off, and shows the
                    // dialog with a listener built with this activity.
                    if (pager.getTotal() <= 0) {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                        prizeDialog.showMessage("额哦...您现在还没有中奖记录！","赶快去抽奖吧，祝君好运!");
                        prizeDialog.setListener(new MyPrizeRefreshDoneListener(this));
                        prizeDialog.show();
                    } else {
                        loadingView.setLoadingState(4);
                        // For example, 20 items keeps load-more on, while 7 items turns it off.
                        if (pager.getList().size() < Integer.valueOf("20")) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                    }
                    // The footer is hidden and the new adapter attached in both the empty and
                    // non-empty cases.
                    adapter.setFooterVisible(false);
                    recyclerView.setAdapter(adapter);
                    adapter.finishUpdate();
                } else {
                    // A non-zero retCode sets state 2 and shows the server message.
                    loadingView.setLoadingState(2);
                    CustomToast.showToast(singleBean.getRetMessage(), this);
                }
                break;
            case 1:
                ResultSingleBean singleBean1 = (ResultSingleBean) ResponseParser.parseByType(response, 71);
                if ("0".equals(singleBean1.getRetCode())) {
                    PagerBean<MyPrizeBean> pager_more = (PagerBean<MyPrizeBean>) singleBean1.getRetObj();
                    // Uses the same 20-item threshold as the first page.
                    if (Integer.valueOf("20") > pager_more.getList().size()) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    // The extra page is merged only when a first page exists; the load-more flag
                    // above is set either way.
                    if (pager != null) {
                        pager.addPager(pager_more);
                        adapter.finishUpdate();
                    }
                } else {
                    // Moving back one page makes the next code 1 request build its parameters from
                    // the lower index.
                    pageIndex--;
                    if (adapter != null) {
                        adapter.setFooterVisible(false);
                        adapter.finishUpdate();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int reqCode) {
        // The error toast is shown for every request code.
        CustomToast.showToast(errorMsg, this);
        refreshLayout.refreshComplete();
        switch (reqCode) {
            case 0:
                // A failed refresh keeps an already loaded list on screen; state 1 is set only
                // when nothing has been loaded yet.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 1:
                pageIndex--;
                if (adapter != null) {
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                }
                break;
        }
    }
}
