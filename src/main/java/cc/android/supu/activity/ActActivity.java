/*
 * Shows the items of one activity id in a vertical RecyclerView with pull-to-refresh, all loaded
 * by a single network request. init prepares the refresh layout and the list, then sends the
 * request. Pull-to-refresh and taps on the empty or error panel repeat the same request, each with
 * request code 0. The reply comes back through onSuccess or onError, which stop the refresh
 * spinner and choose one of four panel states through showState. Each successful reply replaces
 * activityList and the adapter, so the list shows only the latest result.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.adapter.ActivityAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ActivityListBean;
import cc.android.supu.bean.ResultSingleBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_act)
public class ActActivity extends BaseActionBarActivity implements OnRefreshListener, ApiCall.ResultCallback{

	VolleyApiCall requestManager;
	@ViewById(R.id.recyclerView)
	RecyclerView recyclerView;
	@ViewById(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
	@ViewById(R.id.content_layout)
	RelativeLayout listContainer;
	@ViewById(R.id.loading_layout)
	LinearLayout loadingLayout;
	@ViewById(R.id.error_layout)
	LinearLayout errorLayout;
	@ViewById(R.id.empty_layout)
	LinearLayout emptyLayout;
    /**
     * Keeps its empty default when the starting intent has no id extra, because the extras are
     * only copied over when the key is present.
     */
    @Extra
    String activityId="";

	ActivityAdapter adapter;
	ActivityListBean activityList;
	/**
	 * Starts at 1 and is changed only by initScrollLoading.
	 */
	int page=1;

	private LinearLayoutManager layoutManager;

	/**
	 * The request carries only activityId, so every call sends the same query whatever page is
	 * passed. Request code 0 sends the reply to case 0 in onSuccess and onError.
	 */
	void requestActivityList(int page){
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("common/", "GetActivity"), ApiEndpoints.activityIdParams(activityId), this, 0).send();
	}

	/**
	 * These values only select a branch in showState.
	 */
	private static final int STATE_LOADING = 0x00;
	private static final int STATE_EMPTY_ITEM = 0x01;
	private static final int STATE_LOAD_ERROR = 0x02;
	private static final int STATE_LOAD_SUCCESS = 0x03;
	
	/**
	 * Each state shows exactly one of the loading, empty and error panels and hides the other two.
	 * Only the success state also makes listContainer visible; the other states leave it as it
	 * was. Any other value changes nothing.
	 */
	private void showState(int state) {
		switch (state) {
		case STATE_LOADING:
			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			break;
		case STATE_EMPTY_ITEM:
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			break;
		case STATE_LOAD_ERROR:
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			break;
		case STATE_LOAD_SUCCESS:
			listContainer.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	@AfterViews
	void init () {
		// The views are set up first so that the refresh listener and layout manager exist before
		// the reply sets an adapter.
		initViews();
		requestActivityList(1);
	}


	@Click({R.id.empty_layout, R.id.error_layout})
	void onRetryClick(View v){
		switch (v.getId()) {
		case R.id.empty_layout:
			showState(STATE_LOADING);
			requestActivityList(1);
			break;
		case R.id.error_layout:
			showState(STATE_LOADING);
			requestActivityList(1);
		default:
			break;
		}
	}
	

	
	private void initViews(){
		// Looks up the same id as the injected field, then registers this class so that a pull
		// calls onRefresh.
		refreshLayout=(SwipeRefreshLayout)findViewById(R.id.refreshlayout);
		refreshLayout.setOnRefreshListener(this);
		// The same colour is passed four times, so the spinner never changes colour while it
		// turns.
		refreshLayout.setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red);
		// Without a layout manager the RecyclerView would not lay out the adapter's items.
		layoutManager=new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
	}
	
	/**
	 * Moves page forward by one and installs a scroll listener that is given the layout manager,
	 * the refresh layout and the list.
	 */
	private void initScrollLoading(){
		page+=1;
		recyclerView.setOnScrollListener(new LoadMoreScrollListener(this,layoutManager,refreshLayout,recyclerView));
	}
	
	
	
	@Override
	public void onRefresh() {
		requestActivityList(1);
	}

	@Override
	public void onError(String error, int requestCode) {
		// The spinner is stopped for any request code. Only code 0 switches to the error panel.
		refreshLayout.setRefreshing(false);
		switch (requestCode) {
		case 0:
			showState(STATE_LOAD_ERROR);
			break;
		}
		
	}

	@Override
	public void onSuccess(JSONObject jsonObject, int requestCode) {
		refreshLayout.setRefreshing(false);
		switch (requestCode) {
		case 0:
			// Type 111 makes the parser return a ResultSingleBean, whose payload is cast to
			// ActivityListBean. Writing the comparison as "0".equals also covers a null retCode,
			// which counts as failure.
			ResultSingleBean res = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 111);
			if("0".equals(res.getRetCode())){
				activityList = (ActivityListBean) res.getRetObj();
						
				if (Integer.valueOf("20")>activityList.getGoodsList().size()) {
				}
				// A new adapter is built for every reply, and its item listener is set before it
				// is attached.
				adapter = new ActivityAdapter(activityList,this);
				adapter.setItemListener(new ActivityItemClickListener(this));
				recyclerView.setAdapter(adapter);
				// For example, 0 goods gives the empty panel and 5 goods give the list.
				if(activityList.getGoodsList().size()==0){
					showState(STATE_EMPTY_ITEM);
				}else {
					showState(STATE_LOAD_SUCCESS);
				}
			}else{
				// Any other retCode, for example "1", shows the error panel and leaves
				// listContainer unchanged.
				showState(STATE_LOAD_ERROR);
			}
			break;

		}
		
	}



}
