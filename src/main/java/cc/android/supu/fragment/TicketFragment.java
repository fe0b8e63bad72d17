/*
 * Shows a paged, pull-to-refresh list of tickets from the server and handles taps on them. Every
 * request goes through VolleyApiCall with an opType that the single onSuccess/onError pair
 * switches on: 1 reloads the first page, 2 appends the next page, and 3 checks one ticket. The
 * type argument picks the tap behaviour: 1 validates the ticket and hands it back as the host
 * activity's result, and any other value opens a detail screen. ticketList, adapter and page are
 * shared state that a refresh resets and load-more extends.
 */
package cc.android.supu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.TicketDetailActivity_;
import cc.android.supu.adapter.TicketBaseListAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.TicketBaseBean;
import cc.android.supu.bean.TicketInfoBean;
import cc.android.supu.bean.TicketListBean;
import cc.android.supu.util.DateUtils;

import com.android.volley.Request;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.ticket_fragment)
public class TicketFragment extends BaseFragment implements ApiCall.ResultCallback {
	@FragmentArg
	int type;
	/**
	 * Sent as the list filter in every list request; a value of 1 also blocks selection in
	 * onTicketClick.
	 */
	@FragmentArg
	int state;
	@ViewById(R.id.ticket_fragment_list)
	PullToRefreshListView refreshList;
	ListView listView;
	Request request;

	TicketListBean ticketList;
	TicketBaseListAdapter adapter;

	@ViewById(R.id.ticket_empty)
	View emptyView;
	TextView emptyText;

	@ViewById(R.id.errV)
	View errorView;

	DialogFragment progressDialog;

	/**
	 * The last page loaded. A refresh asks for page 1 and loading more asks for the page after it.
	 */
	int page = 1;

	@AfterViews
	void setupViews() {
		emptyText = (TextView) emptyView.findViewById(R.id.ticket_empty_txt);
		listView = refreshList.getRefreshableView();
		// The empty view stands in for the list when the adapter has no rows.
		listView.setEmptyView(emptyView);
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// opType 1 replaces the whole list and 2 appends to it. onSuccess and onError
				// switch on these same codes.
				loadPage(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPage(2);
			}
		});
		refreshList.setPullRefreshEnabled(true);
		// More tickets load by scrolling to the end rather than by pulling up, and
		// doPullRefreshing requests the first page at once.
		refreshList.setPullLoadEnabled(false);
		refreshList.setScrollLoadEnabled(true);
		refreshList.doPullRefreshing(true, 200);
	}

	public void refresh(){
		refreshList.doPullRefreshing(true, 200);
	}

	/**
	 * opType comes back unchanged in onSuccess or onError. Only the latest list request is kept
	 * in request, which is what onDestroy cancels.
	 */
	private void loadPage(int opType) {
		request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("ticket/", "GetTicketList"),
				ApiEndpoints.legacyTicketListParams(opType == 1 ? 1 : page + 1, state), this, opType).send();
	}

	@Override
	public void onSuccess(JSONObject response, int opType) {
		TicketListBean listTmp;
		switch (opType) {
			case 1://刷新
				//优惠券摘要
				ResultSingleBean rsb = (ResultSingleBean) ResponseParser.parseByType(response, 152);
				if ("0".equals(rsb.getRetCode())) {
					ticketList = (TicketListBean) rsb.getRetObj();
					page = 1;
					// Fewer than 20 tickets in the response ends paging. With 12 tickets
					// hasMoreData becomes false and scrolling no longer loads more; with 20 or
					// more it stays true.
					if (Integer.valueOf("20") > ticketList.getTicketList().size()) {
						refreshList.onPullDownRefreshComplete();
						refreshList.onPullUpRefreshComplete();
						refreshList.setHasMoreData(false);
					} else {
						refreshList.onPullDownRefreshComplete();
						refreshList.onPullUpRefreshComplete();
						refreshList.setHasMoreData(true);
					}
					// The adapter is replaced only while the fragment is attached, since
					// getActivity returns null otherwise.
					emptyText.setVisibility(View.VISIBLE);
					if (getActivity() != null) {
						adapter = new TicketBaseListAdapter(getActivity(), ticketList);
						listView.setAdapter(adapter);
					}
				} else {
					showError(rsb.getRetMessage());
				}
				break;
			case 2://加载更多
				ResultSingleBean rsbmore = (ResultSingleBean) ResponseParser.parseByType(response, 152);
				if ("0".equals(rsbmore.getRetCode())) {
					listTmp = (TicketListBean) rsbmore.getRetObj();
					if (Integer.valueOf("20") > listTmp.getTicketList().size()) {
						refreshList.onPullDownRefreshComplete();
						refreshList.onPullUpRefreshComplete();
						refreshList.setHasMoreData(false);
					} else {
						refreshList.onPullDownRefreshComplete();
						refreshList.onPullUpRefreshComplete();
						refreshList.setHasMoreData(true);
					}
					// Without a first page there is nothing to append to, so the page is dropped
					// and page is not advanced. Because page moves only on success, a failed
					// load-more asks for the same page next time.
					if(ticketList != null) {
						ticketList.setPageInfo(listTmp.getPageInfo());
						ticketList.addTicketList(listTmp.getTicketList());
						page++;
						adapter.notifyDataSetChanged();
					}
				} else {
					showError(rsbmore.getRetMessage());
				}
				break;
			case 3://校验选中的优惠券
				// Dismissed before parsing, so the blocking progress dialog closes whatever the
				// outcome.
				progressDialog.dismiss();
				ResultSingleBean rsinfo = (ResultSingleBean) ResponseParser.parseByType(response, 153);
				if ("0".equals(rsinfo.getRetCode())) {
					TicketInfoBean ticketInfo = (TicketInfoBean) rsinfo.getRetObj();
					// Only this exact validation text counts as usable. Any other text is shown to
					// the user and the list stays open.
					if("可使用此优惠券".equals(ticketInfo.getValidateResult())){//优惠券有效绑定
						Intent i = new Intent();
						i.putExtra("ticket", ticketInfo);
						// The ticket info goes back in the "ticket" extra, and the host activity
						// closes.
						getActivity().setResult(Activity.RESULT_OK, i);
						getActivity().finish();
					}else{//优惠券无效
						showInfo(ticketInfo.getValidateResult());
					}
				}else {
					showInfo(rsinfo.getRetMessage());
				}
				break;
		}
	}

	@Override
	public void onError(String error, int opType) {
		switch (opType) {
			case 1:
				showError(error);
				break;
			case 2:
				showError(error);
				break;
			case 3:
				progressDialog.dismiss();
				showInfo(error);
				break;
		}
	}

	@Click(R.id.errV)
	void onRetryClick(View view){
		switch(view.getId()){
			case R.id.errV:
				// Hiding the error view and starting a pull refresh repeats the first-page
				// request.
				errorView.setVisibility(View.GONE);
				refreshList.doPullRefreshing(true, 100);
				break;
		}
	}

	@ItemClick(R.id.ticket_fragment_list)
	void onTicketClick(TicketBaseBean ticketBase) {
		if(type == 1){//选择模式：校验后返回优惠券
			// The checks run in order: the used list, status "2", status "3", then expiry. Only a
			// ticket passing all of them is sent for validation.
			if(state == 1){//已使用列表
				showInfo("优惠券已使用");
			}else if ("2".equals(ticketBase.getStatus())) {
				showInfo("优惠券已锁定,不能使用");
			} else if("3".equals(ticketBase.getStatus())){
				showInfo("优惠券已删除,不能使用");
			} else if(DateUtils.formatTime(Long.valueOf(ticketBase.getEndTime()), 6).compareTo(DateUtils.formatTime(DateUtils.now(), 1)) < 0){
				showInfo("优惠券已过期,不能使用");
			}else{
				// The dialog can't be cancelled, so the user waits until case 3 of onSuccess or
				// onError dismisses it.
				progressDialog = ProgressDialogFragment.createBuilder(getActivity(), getFragmentManager()).setCancelable(false)
						.setCancelableOnTouchOutside(false).setTitle("提示").setMessage("获取优惠券...").show();
				new VolleyApiCall(ApiEndpoints.buildMobileUrl("ticket/", "GetTicketInfo"),
						ApiEndpoints.ticketCodeOnlyParams(ticketBase.getTicketNo()), this, 3).send();
			}
		}else{
			// Outside selection mode, the ticket number goes to the detail screen under
			// "TICKETNO".
			Intent i = new Intent(getActivity(), TicketDetailActivity_.class);
			i.putExtra("TICKETNO", ticketBase.getTicketNo());
			startActivity(i);
		}
	}

	/**
	 * Stops both refresh indicators and paging. When a list is already showing the message goes
	 * through showInfo; otherwise the full error view covers the list so the user can tap it to
	 * retry.
	 */
	protected void showError(String msg) {
		refreshList.onPullDownRefreshComplete();
		refreshList.onPullUpRefreshComplete();
		refreshList.setHasMoreData(false);
		if (ticketList != null) {
			showInfo(msg);
		} else {
			errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

}
