/*
 * Shows a paged list of boutique sale items with pull-to-refresh and load-more, switching among
 * loading, error, empty and list states. loadPage sends a request for the current page field,
 * passing this fragment as callback together with a fetchType (1 refresh, 2 load more). onSuccess
 * and onError branch on the fetchType they receive. A refresh builds a new adapter from the first
 * page, while load more appends to the kept saleList and redraws. Views are bound before
 * onViewsReady, which sets up the list and starts the first refresh.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.BoutiqueSalesAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.BoutiqueSaleListBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.OnItemClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_boutique_sales)
public class FragmentBoutiqueSales extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback{

    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    @ViewById(R.id.root_layout)
    RelativeLayout rootLayout;

    @ViewById(R.id.loading_view)
    LinearLayout loadingLayout;

    @ViewById(R.id.empty_state)
    LinearLayout emptyLayout;

    @ViewById(R.id.error_view)
    LinearLayout errorLayout;

    @ViewById(R.id.loading_text)
    TextView emptyText;

    /**
     * BoutiqueSales列表 adapter
     */
    BoutiqueSalesAdapter adapter;

    /**
     * BoutiqueSales列表 实体
     */
    BoutiqueSaleListBean saleList;

    /**
     * Kept in a field so the RecyclerView and the scroll listener built in initViews share the
     * same manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * 最近一次刷新成功的时间
     */
    private long lastRefreshTime = 0l;

    /**
     * 页码
     */
    int page = 1;

    /**
     * One listener instance is given to every adapter a refresh creates, so item clicks keep
     * working after the adapter is replaced.
     */
    private OnItemClickListener itemListener = new BoutiqueSalesItemListener(this);

    /**
     * 从服务器上获取一页BoutiqueSales
     *
     * @param fetchType
     * fetchType = 1  默认刷新<br>
     * fetchType = 2  滑动到底部，加载更多
     */
    void loadPage(final int fetchType){
        // The spinner is turned on before sending, and both callbacks turn it off as their first
        // step.
        refreshLayout.setRefreshing(true);

        // The page index is read from the page field, so callers set it first; onRefresh and both
        // retry views reset it to 1 before calling here.
        VolleyApiCall request2 = new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/temai/", "GetTemaiToPager"), ApiEndpoints.pageIndexParams(this.page), this, fetchType);
        request2.send();
    }


    /**
     * Maps a state code to visibility: 0 shows loading, 1 shows error, 2 shows empty with its
     * message, 3 hides rootLayout, and any other value changes nothing.
     */
    private void showState(int state){
        switch (state) {
            case 0:
                loadingLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            case 1:
                loadingLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                emptyText.setText("暂无精品特卖商品！");
                loadingLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                break;
            case 3:
                // Case 3 touches only rootLayout and leaves the loading, empty and error views as
                // they were.
                rootLayout.setVisibility(View.GONE);
            default:
                break;
        }
    }

    private void initViews(){

        // A pull gesture calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.base_color, R.color.base_color, R.color.base_color, R.color.base_color);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnScrollListener(new BoutiqueSalesScrollListener(this, layoutManager, refreshLayout, recyclerView));

    }

    @Override
    public void applyTheme(){
        // Recolors both backgrounds for night or day mode. If a list exists it is redrawn so the
        // rows can restyle as well; before the first successful refresh adapter is null and only
        // the backgrounds change.
        if (AppPrefs.getInstance().isNightMode()) {
            refreshLayout.setBackgroundColor(getActivity().getResources().getColor(cc.android.supu.R.color.night_background));
            rootLayout.setBackgroundColor(getActivity().getResources().getColor(cc.android.supu.R.color.night_background));
        }else{
            refreshLayout.setBackgroundColor(getActivity().getResources().getColor(cc.android.supu.R.color.day_background));
            rootLayout.setBackgroundColor(getActivity().getResources().getColor(cc.android.supu.R.color.day_background));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Click({R.id.empty_layout, R.id.error_layout})
    void onTabClick(View view){
        // The empty and error views retry in the same way: reset to page 1, show loading, and
        // request a refresh.
        switch (view.getId()) {
            case R.id.error_layout:
                this.page = 1;
                showState(0);
                loadPage(1);
                break;
            case R.id.empty_layout:
                this.page = 1;
                showState(0);
                loadPage(1);
                break;
            default:
                break;
        }
    }

    /**
     * 请求失败时的回调
     * @param errorString 错误信息
     * @param fetchType 请求的方式：1、刷新 2、加载更多
     */
    @Override
    public void onError(String errorString, int fetchType) {
        // Every failure stops the spinner and shows the message before branching on fetchType.
        refreshLayout.setRefreshing(false);
        CustomToast.show(errorString, getActivity());

        switch (fetchType) {
            case 1:
                // A failed refresh shows the empty view only when no list was ever built; an
                // existing list stays on screen.
                if (adapter == null) {
                    showState(2);
                }
                break;
            case 2:
                // A failed load-more hides the footer and steps the page back.
                page--;
                // A failed load more only hides the footer if an adapter exists, so a list that is
                // already shown keeps its rows.
                if (adapter != null) {
                    adapter.setFooterVisible(false);
                    adapter.notifyDataSetChanged();
                }
            default:
                break;
        }
    }

    /**
     * 请求成功时的回调
     * @param data 服务器返回的数据
     * @param fetchType 请求的方式：1、刷新 2、加载更多
     */
    @Override
    public void onSuccess(JSONObject data, int fetchType) {
        // Both branches parse the reply into a ResultSingleBean with ResponseParser and count only
        // a retCode of "0" as success.
        refreshLayout.setRefreshing(false);

        switch (fetchType) {
            case 1:
                ResultSingleBean resultSingle = (ResultSingleBean)ResponseParser.parseByType(data, 112);
                if ("0".equals(resultSingle.getRetCode())) {
                    // lastRefreshTime is stamped only on a successful refresh, never on load more.
                    lastRefreshTime = System.currentTimeMillis();
                    //成功
                    saleList = (BoutiqueSaleListBean)resultSingle.getRetObj();

                    // A new PagerBean with a new adapter replaces any earlier one, so a refresh
                    // drops previously appended pages.
                    PagerBean<BoutiqueSaleBean> pager = new PagerBean<BoutiqueSaleBean>();
                    pager.setList(saleList.getFlashItem());
                    adapter = new BoutiqueSalesAdapter(pager, getActivity());

                    // A page shorter than 20 items counts as the last one: load more is turned off
                    // and the footer is shown. For example, 12 items gives 20 > 12, so loading
                    // stops; exactly 20 items keeps loading on, and the next reply with fewer
                    // items then stops it.
                    if (Integer.valueOf("20").intValue() > saleList.getFlashItem().size()) {
                        adapter.setLoadingMore(false);
                        adapter.setFooterVisible(true);
                    }else{
                        adapter.setLoadingMore(true);
                    }
                    adapter.setListener(itemListener);
                    recyclerView.setAdapter(adapter);  //设置数据

                    // An empty result shows the empty view (state 2). A non-empty one applies state
                    // 3, which hides rootLayout.
                    if (saleList.getFlashItem().size() == 0) {
                        showState(2);
                    }else{
                        showState(3);
                    }
                }else {
                    // A non-"0" retCode on refresh switches to the error view, even if a list was
                    // shown before, and toasts the server's message.
                    showState(1);
                    //失败
                    CustomToast.show(resultSingle.getRetMessage(), getActivity());
                }
                break;
            case 2:
                ResultSingleBean more = (ResultSingleBean)ResponseParser.parseByType(data, 112);
                if ("0".equals(more.getRetCode())) {
                    //成功
                    BoutiqueSaleListBean tempSaleList = (BoutiqueSaleListBean)more.getRetObj();
                    // The same 20-item rule as a refresh, applied only to the newly fetched page.
                    if (Integer.valueOf("20").intValue() > tempSaleList.getFlashItem().size()) {
                        adapter.setLoadingMore(false);
                        adapter.setFooterVisible(true);
                    }else{
                        adapter.setLoadingMore(true);
                    }

                    //设置数据
                    if (saleList != null) {
                        // The new items are appended to the saleList kept from the last refresh,
                        // and the adapter is then redrawn.
                        saleList.addBoutiqueList(tempSaleList.getFlashItem());
                        adapter.notifyDataSetChanged();
                    }


                }else{
                    // A rejected load more keeps the existing rows and only hides the footer;
                    // unlike onError, page is left as it is here.
                    if (adapter != null) {
                        adapter.setFooterVisible(false);
                        adapter.notifyDataSetChanged();
                    }
                    //失败
                    CustomToast.show(more.getRetMessage(), getActivity());
                }
                break;
            default:
                break;
        }
    }

    @AfterViews
    void onViewsReady(){
        // The list is set up before the first request, so the spinner and recycler are ready when
        // the reply arrives.
        initViews();
        loadPage(1);

    }

    /**
     *下拉刷新时调用
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1.
        this.page = 1;
        loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
