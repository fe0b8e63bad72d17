/*
 * Shows the user's consignees in a pull-to-refresh list and either opens one for editing or hands
 * it back to the caller. Each refresh sends request code 0 to the order service; onSuccess parses
 * the reply and swaps in a new adapter, while showError ends the refresh and reports the failure.
 * Results for request code 100 from the add and detail screens trigger a fresh load.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ConsigneeAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ResultListBean;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.consignee)
public class ConsigneeActivity extends TitleActivity implements
		ApiCall.ResultCallback, TitleActivity.RetryListener {

	@ViewById(R.id.consignee_list)
	PullToRefreshListView pullListView;
	/**
	 * Inner list taken from pullListView in initFlingView; it receives the adapter and the empty
	 * view.
	 */
	ListView listView;

	@StringRes(R.string.title_consignee)
	String title;

	/**
	 * Stays null until the first successful load; showError uses that to choose between a toast
	 * and the full error screen.
	 */
	List<BaseBean> consignees;

	ConsigneeAdapter adapter;

	@ViewById(R.id.consignee_empty)
	View emptyView;

	TextView emptyText;

	// 0-查看详情，1-选择收货人后返回
	@Extra
	int type = 0;

	@AfterViews
	void initFlingView() {
		centerTitleText.setText(title);
		// Lets the error screen call retry.
		setRetryListener(this);

		rightButton.setVisibility(View.INVISIBLE);

		emptyText = (TextView) emptyView
				.findViewById(R.id.consignee_empty_txt);
		listView = pullListView.getRefreshableView();
		listView.setEmptyView(emptyView);

		// 设置下拉刷新监听事件
		pullListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadConsignees();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
		});

		// Only pull-down is enabled: the whole list arrives in one reply, so there is no
		// load-more.
		pullListView.setPullRefreshEnabled(true);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(false);
		// Starts the first load; the request itself goes out from onPullDownToRefresh.
		pullListView.doPullRefreshing(true, 500);
	}

	private void loadConsignees() {
		// Request code 0 is the one onSuccess handles.
		VolleyApiCall consigneeListTask = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
				"order/", "GetConsigneeList"),
				this, 0);
		consigneeListTask.send();
	}

	@Click(R.id.top)
	protected void onTopClick(View view) {
		switch (view.getId()) {
		case R.id.top:
			// Code 100 routes the result to onNewConsigneeResult.
			AddAddressActivity_.intent(this).startForResult(100);
			break;
		}
	}

	@Override
	public void retry() {
		showContent();
		pullListView.doPullRefreshing(true, 500);
	}

	@Override
	public void onSuccess(JSONObject json, int requestCode) {
		switch (requestCode) {
		case 0:
			// Parser type 25 yields a ResultListBean; retCode "0" means success, and anything else
			// goes to showError.
			ResultListBean result = (ResultListBean) ResponseParser.parseByType(
					json, 25);
			if ("0".equals(result.getRetCode())) {
				// Both indicators are stopped and hasMoreData cleared, whichever direction started
				// the refresh.
				pullListView.onPullDownRefreshComplete();
				pullListView.onPullUpRefreshComplete();
				pullListView.setHasMoreData(false);
				consignees = result.getListBean();
				emptyText.setVisibility(View.VISIBLE);
				// A new adapter on each refresh replaces the old list rather than merging into it.
				adapter = new ConsigneeAdapter(this, consignees);
				listView.setAdapter(adapter);
			} else {
				showError(result.getRetMessage());
			}
			break;
		}
	}

	@Override
	public void onError(String errorMessage, int requestCode) {
		showError(errorMessage);
	}

	@ItemClick(R.id.consignee_list)
	void onConsigneeClick(ConsigneeBean consignee) {
		if (type == 0) {
			// Uses the same code 100 as the add screen, so a change saved in the detail screen
			// also reloads this list.
			ConsigneeDetailActivity_.intent(this).withConsignee(consignee).startForResult(100);
		} else if (type == 1) {
			// Selection mode returns the bean under "consignee" with RESULT_OK; a type other than
			// 0 or 1 does nothing.
			Intent i = new Intent();
			i.putExtra("consignee", consignee);
			setResult(RESULT_OK, i);
			finish();
		}
	}

	protected void showError(String message) {
		pullListView.onPullDownRefreshComplete();
		pullListView.onPullUpRefreshComplete();
		pullListView.setHasMoreData(false);
		// Once a list is on screen, a failed refresh keeps it and only shows a toast.
		if (consignees != null) {
			showToast(message);
		} else {
			showErrorMessage(message);
		}
	}

	@OnActivityResult(100)
	void onNewConsigneeResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			pullListView.doPullRefreshing(true, 100);
		}
	}
}
