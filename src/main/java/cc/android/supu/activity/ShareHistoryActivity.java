/*
 * Shows the member's share-reward history in a vertical list. The history is fetched once views
 * are bound, and again whenever the loading view's error area is tapped. A reply with return code
 * "0" and a non-empty reward-detail list feeds a new adapter. An empty list, another return code
 * and a network error each put the loading view into its own numbered state.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.ShareHistoryAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.ShareBean;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_share_history)
public class ShareHistoryActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
	@ViewById
	RecyclerView recyclerView;
	@ViewById
	LoadingView loadingView;
	private ShareBean shareBean;
	private ShareHistoryAdapter adapter;

	@AfterViews
	void initViews() {
		setupList();
		// The layout manager and retry listener are set before the first request, whose reply
		// relies on them.
		requestHistory();
	}

	private void setupList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		loadingView.setTextError("暂无分享奖励");
		loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
			@Override
			public void onErrorClick() {
				requestHistory();
			}
		});
	}

	private void requestHistory() {
		// Request code 0 is the only code this screen sends and handles.
		new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/","getMyReward"),this,0).send();
	}

	@Override
	public void onSuccess(JSONObject response, int requestCode) {
		switch (requestCode) {
			case 0:
				ResultSingleBean resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(response, 86);
				if ("0".equals(resultSingleBean.getRetCode())) {
					shareBean = (ShareBean) resultSingleBean.getRetObj();
					// An empty detail list stops here with state 3, and no adapter is set.
					if (shareBean.getRewardDetails().size() == 0) {
						loadingView.setLoadingState(3);
						return;
					}

					// A new adapter is built from the whole reply each time, replacing any adapter
					// left by an earlier try.
					adapter = new ShareHistoryAdapter(shareBean,this);
					recyclerView.setAdapter(adapter);
					loadingView.setLoadingState(4);
				}else
					loadingView.setLoadingState(2);
				break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		switch (requestCode) {
			case 0:
				// Only a network failure sets state 1. A non-zero return code sets state 2 in
				// onSuccess instead.
				loadingView.setLoadingState(1);
				break;
		}
	}
}
