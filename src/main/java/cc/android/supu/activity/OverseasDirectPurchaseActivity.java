/*
 * Shows a two-column grid of goods under a banner header, with pull-to-refresh, paging and a retry
 * view. init first requests banner images (call type 2). When that call reaches onSuccess, the
 * first goods page (type 0) is requested whatever its result code, and that page's result builds a
 * new adapter from the goods and the filtered banners. Load-more results (type 1) append a page to
 * goodsList, and a failed load-more steps currentPage back by one; buildSearchParams sends
 * currentPage as pageIndex. All responses share one callback told apart by call type, and
 * onSuccess drops them once the activity is finishing.
 */
package cc.android.supu.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.adapter.OverseasDirectPurchaseAdapter;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.SearchGoodsListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 海外直购
 */

@EActivity(R.layout.activity_overseas_direct_purchase)
public class OverseasDirectPurchaseActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.rv_goods_list)
    RecyclerView recyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    private GridLayoutManager layoutManager;

    /**
     * null until the first successful goods response. The error branches check for null before
     * reading its item count.
     */
    HeaderFooterAdapter adapter;
    /**
     * Banner beans left after filterBanners, handed to each new adapter. Stays null if the banner
     * call fails or returns a non-"0" code.
     */
    private List<BaseBean> dataList;

    SearchGoodsListBean goodsList;
    /**
     * Page index sent to the server, starting at 1. It is stepped back by one when a load-more
     * call fails or is rejected.
     */
    int currentPage = 1;

    @AfterViews
    void init(){
        setupViews();
        loadBannerImages();
    }

    void setupViews(){
        SupuHeaderView headerBase = new SupuHeaderView(this);
        refreshLayout.addPtrUIHandler(headerBase);
        refreshLayout.setHeaderView(headerBase);
        refreshLayout.setPtrHandler(new OverseasRefreshHandler(this));
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new OverseasLoadMoreListener(this, refreshLayout));
        loadingView.setOnErrorClickListener(new OverseasRetryListener(this));
    }

   final void loadBannerImages(){
       requestBannerImages();
   }

    private void requestBannerImages(){
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "common/", "bannerImages"), this, 2);
        call.send();
    }

    void loadGoods(int callType){
        // callType picks the onSuccess branch: 0 replaces the adapter with a fresh one, and 1
        // appends to the existing list.
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "Goods/search/", "GetGoodsList"), buildSearchParams(),
                this, callType);
        apiCall.send();
    }

    public String buildSearchParams() {
        String params = "";
        try {
            JSONObject obj = new JSONObject();
            //关键词
            obj.put("searchKey", "");
            //页码
            obj.put("pageIndex", currentPage);
            // The page size is sent as the string "20", and the paging checks in onSuccess compare
            // against the same 20.
            obj.put("pageSize", "20");
            obj.put("sourceType", 2);
            obj.put("androidNew", true);
            ScreenUtils.logDebug("supuy",obj.toString());
            params = obj.toString();
       } catch (Exception e) {
        }
        return params;
    }

    @Override
    public void onSuccess(JSONObject response, int callType) {
        if(!isFinishing()) {
            // The pull-to-refresh indicator is closed for every call type, before the result is
            // checked.
            refreshLayout.refreshComplete();
            switch (callType) {
                case 0://获取商品列表
                    ResultSingleBean bean = (ResultSingleBean) ResponseParser.parseByType(response, 32);
                    if (bean.getRetCode().equals("0")) {
                        goodsList = (SearchGoodsListBean) bean.getRetObj();
                        adapter = new OverseasDirectPurchaseAdapter(goodsList, dataList, layoutManager, getSupportFragmentManager(), this);
                        // Load-more stays on when total is more than 20. For example, total 20 turns
                        // it off, and total 21 leaves it on.
                        if (Integer.valueOf("20") >= goodsList.getPageInfo().getTotal()) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        // An empty first page and a non-empty one set different loading states.
                        // The adapter is attached in both cases.
                        if (goodsList.getPageInfo().getList().size() == 0) {
                            loadingView.setLoadingState(3);
                        } else {
                            loadingView.setLoadingState(4);
                        }
                        recyclerView.setAdapter(adapter);
                        adapter.setListener(itemListener);
                    } else if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                    break;
                case 1://加载更多
                    ResultSingleBean moreBean = (ResultSingleBean) ResponseParser.parseByType(response, 32);
                    if (moreBean.getRetCode().equals("0")) {
                        SearchGoodsListBean moreList = (SearchGoodsListBean) moreBean.getRetObj();
                        // Load-more stays on while 20 × currentPage is below the total. With a
                        // total of 45, page 2 gives 40 and keeps it on, and page 3 gives 60 and
                        // turns it off.
                        if (Integer.valueOf("20") * currentPage >= moreList.getPageInfo().getTotal()) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        // The new page is appended to goodsList's page info, which the adapter was
                        // built from. finishUpdate runs after the append so the adapter sees the
                        // added items.
                        goodsList.getPageInfo().addPager(moreList.getPageInfo());
                        adapter.finishUpdate();
                    } else {
                        currentPage--;
                        // On a rejected load-more the footer is hidden and the page counter goes
                        // back one, so currentPage again names the last page loaded.
                        adapter.setFooterVisible(false);
                        adapter.finishUpdate();
                    }
                    break;
                case 2://头部图片
                    ResultListBean bean1 = (ResultListBean)ResponseParser.parseByType(response, 55);
                    if("0".equals(bean1.getRetCode())){
                        dataList = bean1.getListBean();
                        // Filtering runs before the goods request, so the adapter built from the
                        // type 0 response only gets the kept banners.
                        filterBanners();
                    }else{
                        CustomToast.showToast(bean1.getRetMessage(), this);
                    }
                    // The goods request follows either banner outcome, so a banner error code
                    // still leads to the grid loading.
                    loadGoods(0);
                    break;
            }
        }
    }

    @Override
    public void onError(String errMsg, int callType) {
        refreshLayout.refreshComplete();
        switch (callType) {
            case 1://加载更多
                // A failed load-more steps currentPage back by one. adapter is not null-checked
                // here because load-more follows a first page.
                currentPage--;
                adapter.finishUpdate();
                break;
            case 0://获取商品列表
                // As in onSuccess, the network-error state replaces the view only when no goods
                // are shown yet; the toast appears either way.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(errMsg, this);
                break;
            case 2:
                // A transport failure of the banner call only shows a toast. loadGoods is not
                // called on this path.
                CustomToast.showToast(errMsg, this);
                break;
        }
    }

    private void filterBanners(){
        // Keeps only entries whose typeId is 4, casting each one to BannerBean. Non-matching
        // entries are collected first and removed after the loop, so indexes stay valid while
        // iterating; for example, typeIds 4, 1, 4 leave two entries.
        if (dataList != null) {
            List<BaseBean> deleteList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                if (((BannerBean) dataList.get(i)).getTypeId() != 4) {
                    deleteList.add(dataList.get(i));
                }
            }
            dataList.removeAll(deleteList);
        }
    }

    /**
     * Set when the activity object is created, so it exists before onSuccess attaches it to each
     * new adapter.
     */
    private OnItemClickListener itemListener = new OverseasDirectPurchaseItemClickListener(this);

}
