/*
 * Lists the user's saved addresses from GetConsigneeList in a pull-to-refresh RecyclerView and
 * lets the user pick one, set one as default or delete one. Each request goes through
 * VolleyApiCall with this activity as callback and a request type: 0 loads the list, 1 saves the
 * address flagged as default, and 2 deletes it. onSuccess and onError switch on that code. With
 * type 0, a tap returns the tapped ConsigneeBean as the "address" extra and finishes; any other
 * type opens a menu whose callback receives the position. A successful change, or a RESULT_OK for
 * request code 100 or 101, reloads the whole list.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.AddressAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.OnItemClickListener;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_address_manage)
public class AddressManageActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener,  ApiCall.ResultCallback
{
	/**
	 * 0 turns the list into a picker that returns a result; any other value makes it a management
	 * screen.
	 */
	@Extra
	int type;
	
	@ViewById(R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	
	@ViewById(R.id.recyclerView)
	RecyclerView recyclerView;
	
	@ViewById(R.id.contentLayout)
	RelativeLayout contentContainer;
	
	@ViewById(R.id.emptyLayout)
	LinearLayout emptyView;
	
	@ViewById(R.id.errorLayout)
	LinearLayout errorView;
	
	@ViewById(R.id.loadingLayout)
	LinearLayout loadingView;
	
	@ViewById(R.id.emptyText)
	TextView retryText;

	/**
	 * Replaced on every successful load; adapter positions index into it, so it must stay the list
	 * the current adapter shows.
	 */
	List<BaseBean> addresses;
	
	AddressAdapter adapter;
	
	private LoadingDialog loadingDialog;
	
	private LinearLayoutManager layoutManager;
	
	/**
	 * derection is the tapped list position and is handed to the menu callback; the item text
	 * color follows night mode.
	 */
	private void showFirstMenu(int derection)
	{
		new MaterialDialog.Builder(this)
			.title("设置地址")
			.titleColor(getResources().getColor(R.color.colorThird))
			.items(R.array.address_menu_item)
			.itemColor(getResources().getColor(AppPrefs.getInstance().isNightMode() ? R.color.defaultItemUnreadColor : R.color.defaultItemColor))
			.itemsCallback(new SetDefaultCallback(this, derection))
			.show();
	}
	
	private void showSecondMenu(int derection){
		new MaterialDialog.Builder(this)
			.title("设置地址")
			.titleColor(getResources().getColor(R.color.colorThird))
			.items(R.array.address_menu_item_two)
			.itemColor(getResources().getColor(AppPrefs.getInstance().isNightMode() ? R.color.defaultItemUnreadColor : R.color.defaultItemColor))
			.itemsCallback(new DeleteItemCallback(this, derection))
			.show();
	}
	
	private void setupRecyclerView()
	{
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.colorSecondary,
				R.color.colorSecondary,
				R.color.colorSecondary,
				R.color.colorSecondary);
		
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
	}
	
	final void confirmDelete(final int position)
	{
		new MaterialDialog.Builder(this)
		.title("提示")
		.titleColor(getResources().getColor(R.color.colorThird))
		.content("是否确认删除地址？")
		.positiveText("确认")
		.negativeText("取消")
		.callback(new ConfirmDeleteCallback(this, position))
		.show();
	}
	
	/**
	 * Re-sends every stored field of the address through the add-or-modify endpoint with the
	 * default flag set to "True"; request type 1 lets onSuccess reload the list on success.
	 */
	final void setDefaultAddress(int derection)
	{
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setLoadingText("设为默认地址...");
		loadingDialog.show();
		
		ConsigneeBean bean = (ConsigneeBean) addresses.get(derection);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "PostAddOrMoidfyConsignee"),
        		ApiEndpoints.consigneeParams(bean.getConsignee(), bean.getConsigneeID(), bean.getAddress(), bean.getAreaID(), bean.getCityID(), bean.getProvinceID(), bean.getTel(), bean.getMobile(), bean.getZipCode(), "True"),
        		this, 1).send();
	}
	
	/**
	 * Only the consignee ID is sent; request type 2 routes the response to the delete branch.
	 */
	final void deleteAddress(int derection)
	{
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.setLoadingText("删除地址...");
		loadingDialog.show();
		
		ConsigneeBean bean = (ConsigneeBean) addresses.get(derection);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "PostDeleteConsignee"),
        		ApiEndpoints.consigneeIdParams(bean.getConsigneeID()), this, 2).send();
	}
	
	/**
	 * States 0, 1 and 2 show the content container with exactly one of the empty, loading and
	 * error views, and state 1 also sets the retry text. State 3 hides the container and leaves
	 * the three views as they were. Any other value only makes the container visible.
	 */
	private void showState(int state)
	{
		if (state != 3) contentContainer.setVisibility(View.VISIBLE);
		switch (state) {
			case 0:
				emptyView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				break;
			case 1:
				emptyView.setVisibility(View.GONE);
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				retryText.setText("地址列表为空");
				break;
			case 2:
				emptyView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				break;
			case 3:
				contentContainer.setVisibility(View.GONE);
				break;
		}
	}

	private void loadAddresses()
	{
		// The spinner is cleared by onError or onSuccess for every response, whatever the request
		// type.
		refreshLayout.setRefreshing(true);
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/", "GetConsigneeList"),
        		this, 0).send();
	}
	
	@AfterViews
	void initViews()
	{
		if (type == 0) {
			setTitle(R.string.order_select_address);
		} else {
			setTitle(R.string.mine_address_manage);
		}
		
		setupRecyclerView();
		loadAddresses();
	}
	
	@Click({R.id.error_view, R.id.empty_view})
	void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.error_view:
			case R.id.empty_view:
				// A tap on the error or empty view retries the list load.
				showState(0);
				loadAddresses();
				break;
		}
	}

	@Override
	public void onRefresh()
	{
		loadAddresses();
	}

	@Override
	public void onError(String result, int type)
	{
		CustomToast.show(result, this);
		refreshLayout.setRefreshing(false);
		
		switch (type) {
			case 0:
				// A failed load shows the error state only when nothing is listed yet; a failed
				// refresh keeps the previous list on screen.
				if (adapter == null || adapter.getItemCount()==0) {
					showState(2);
				}
				break;
			case 1:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
			case 2:
				if(loadingDialog!=null){
					loadingDialog.dismiss();
				}
				break;
		}
	}

	@Override
	public void onSuccess(JSONObject result, int type)
	{
		refreshLayout.setRefreshing(false);
		
		ResultBean bean = null;
		
		switch (type) {
			case 0:
				// The cast requires this parse to return a ResultListBean; its items are cast to
				// ConsigneeBean when tapped.
				ResultListBean listBean = (ResultListBean) ResponseParser.parseByType(result, 25);
				if ("0".equals(listBean.getRetCode())) {
					addresses = listBean.getListBean();
					// A new adapter and click listener are created on each load instead of
					// updating the old ones.
					adapter = new AddressAdapter(addresses, this);
					recyclerView.setAdapter(adapter);
					adapter.setOnItemClickListener(new OnItemClickListener(){
						@Override
						public void onItemClick(View v, int derection) {
							// Qualified with the activity because a bare type here would name
							// onSuccess's request-type parameter, not the extra.
							if (AddressManageActivity.this.type == 0){
								Intent intent = new Intent();
								ConsigneeBean bean = (ConsigneeBean) addresses.get(derection);
								intent.putExtra("address", bean);
								setResult(RESULT_OK, intent);
								finish();
								overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
							} else {
								showFirstMenu(derection);
							}
						}
					});
					refreshLayout.setRefreshing(false);
					// A successful but empty list and a non-"0" code both end in state 1.
					if (addresses == null || addresses.size() == 0) {
						showState(1);
					} else {
						showState(3);
					}
				} else {
					showState(1);
				}
				break;
			case 1:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				bean = ResponseParser.parseByType(result, 0);
				// The server's message is shown either way, and the list is reloaded only on
				// success so the new default appears.
				if ("0".equals(bean.getRetCode())) {
					CustomToast.show(bean.getRetMessage(), AddressManageActivity.this);
					loadAddresses();
				} else {
					CustomToast.show(bean.getRetMessage(), AddressManageActivity.this);
				}
				break;
			case 2:
				if(loadingDialog!=null){
					loadingDialog.dismiss();
				}
				bean = ResponseParser.parseByType(result, 0);
				if("0".equals(bean.getRetCode())){
					CustomToast.show(bean.getRetMessage(), this);
					loadAddresses();
				}else{
					CustomToast.show(bean.getRetMessage(), this);
				}
				break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_address_manage, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		boolean result = false;
		
		switch (menuItem.getItemId()) {
			case R.id.action_new_address:
				// Request code 101 is matched by onEditAddressResult, which reloads the list when the
				// result is RESULT_OK.
				AddressAddActivity_.intent(this).type(0).startForResult(101);
				result = true;
				break;
		}
		
		if (!result) {
			result = super.onOptionsItemSelected(menuItem);
		}
		
		return result;
	}
	
	@OnActivityResult(100)
	void onAddAddressResult(final int resultCode, Intent data)
	{
		// Any result other than RESULT_OK leaves the list as it is.
		if(resultCode==RESULT_OK){
			loadAddresses();
		}
	}
	
	@OnActivityResult(101)
	void onEditAddressResult(final int resultCode, Intent data)
	{
		if(resultCode==RESULT_OK){
			loadAddresses();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
