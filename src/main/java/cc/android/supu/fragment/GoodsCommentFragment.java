/*
 * Shows a product's comments in a pull-to-refresh list, loading pages from the GetGoodsComment
 * endpoint under product/. initViews sets up the list and starts a refresh. loadComments sends a
 * request tagged with a request type, and onSuccess uses that tag to replace the list (type 1) or
 * append a page to it (type 2). Failures go to showError, which shows a full error view when
 * nothing is loaded yet and a message otherwise; tapping the error view retries.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.CommentListAdapter;
import cc.android.supu.bean.CommentListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;

import com.android.volley.Request;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.goods_comment_fragment)
public class GoodsCommentFragment extends BaseFragment implements
		ApiCall.ResultCallback {
	
	@FragmentArg
	String goodsSn;
	@FragmentArg
	String commentState;
	
	@ViewById(R.id.goods_comment_errV)
	View errorView;
	@ViewById(R.id.goods_comment_list)
	PullToRefreshListView listView;
	ListView refreshableList;
	@ViewById(R.id.goods_comment_empty)
	View emptyView;
	TextView emptyText;

	/**
	 * Last request sent, kept so onDestroy can cancel it.
	 */
	Request requestTask;
	
	CommentListBean commentList;
	CommentListAdapter commentAdapter;
	
	
	/**
	 * Page number passed into the comment request parameters, starting at 1.
	 */
	int page = 1;

	@AfterViews
	void initViews() {
		emptyText = (TextView) emptyView.findViewById(R.id.goods_comment_empty_txt);
		
		refreshableList = listView.getRefreshableView();
		refreshableList.setEmptyView(emptyView);
		
		listView.setOnRefreshListener(new CommentRefreshListener(this));
		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(false);
		// More comments load on scrolling to the bottom rather than on a pull-up gesture.
		listView.setScrollLoadEnabled(true);
		
		// Starts a pull-down refresh right away so the first page loads without user action; the
		// second argument is a delay in milliseconds.
		listView.doPullRefreshing(true, 200);
	}

	void loadComments(int requestType) {
		requestTask = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "product/",
                "GetGoodsComment"),ApiEndpoints.legacyGoodsCommentParams(page, goodsSn, commentState),this, requestType).send();
	}

	@Override
	public void onSuccess(JSONObject response, int requestType) {
		ResultSingleBean retBean;
		
		switch (requestType) {
		case 1:
			
			retBean = (ResultSingleBean) ResponseParser.parseByType(response, 105);

			if ("0".equals(retBean.getRetCode())) {
				//下拉刷新数据成功
				commentList = (CommentListBean) retBean.getRetObj();
				
				// A page with fewer than 20 comments is treated as the last one. For example, 12
				// comments turns off further loading, while 20 leaves it on.
				if (Integer.valueOf("20").intValue() > commentList.getCommentList().size()) {
					listView
							.onPullDownRefreshComplete();
					listView.onPullUpRefreshComplete();
					listView.setHasMoreData(false);
				} else {
					listView
							.onPullDownRefreshComplete();
					listView.onPullUpRefreshComplete();
					listView.setHasMoreData(true);
				}
				
				// The empty-list text is shown only after a successful load, so an empty result
				// reads as no comments rather than a blank area.
				emptyText.setVisibility(View.VISIBLE);

				// The response can arrive after the fragment has left its activity; in that case
				// no adapter is created.
				if (getActivity() != null) {
					commentAdapter = new CommentListAdapter(getActivity(),commentList);
					refreshableList.setAdapter(commentAdapter);
				}
			} else {
				showError(retBean.getRetMessage());
			}
			
			break;
		case 2:
			
			retBean = (ResultSingleBean) ResponseParser.parseByType(response, 105);
			if ("0".equals(retBean.getRetCode())) {
				CommentListBean tempData = (CommentListBean) retBean
						.getRetObj();

				if (Integer.valueOf("20").intValue() > tempData.getCommentList().size()) {
					listView
							.onPullDownRefreshComplete();
					listView.onPullUpRefreshComplete();
					listView.setHasMoreData(false);
				} else {
					listView
							.onPullDownRefreshComplete();
					listView.onPullUpRefreshComplete();
					listView.setHasMoreData(true);
				}

				// A page is appended only when a first page exists; otherwise its data is dropped.
				if (commentList != null) {// 加载一页正常显示

					commentList.setPageInfo(tempData.getPageInfo());
					commentList.addCommentBeans(tempData.getCommentList());
					commentAdapter.notifyDataSetChanged();
				} 
			}else {
				showError(retBean.getRetMessage());
		    }
			break;
		}
	}

	@Override
	public void onError(String errMsg, int requestType) {
		showError(errMsg);
	}

	@Click(R.id.goods_comment_errV)
	void onErrorViewClick(View view) {
		switch (view.getId()) {
		case R.id.goods_comment_errV:
			errorView.setVisibility(View.GONE);
			listView.doPullRefreshing(true, 100);
			break;
		}
	}

	/**
	 * Ends both refresh states and turns off further loading on every error, so the list's loading
	 * indicators stop.
	 */
	protected void showError(String message) {
		listView.onPullDownRefreshComplete();
		listView.onPullUpRefreshComplete();
		listView.setHasMoreData(false);
		
		// With comments already shown, the error appears as a message. With none, the error view
		// replaces the content and can be tapped to retry.
		if (commentList != null) {
			showInfo(message);
		} else {
			errorView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroy() {
		if (requestTask != null) {
			requestTask.cancel();
		}
		super.onDestroy();
	}
}
