/*
 * Shows the consignee address list in a pull-to-refresh RecyclerView, titled as a picker or as a
 * manager depending on mode. Views are set up once injection is done, the first fetch starts on
 * first window focus, and every fetch goes through loadAddresses, whose reply comes back to
 * onSuccess or onError with callback code 0. Each successful reply rebuilds the adapter, and
 * failures change the loading view only while no rows are shown. The menu opens the detail screen
 * to add an address, and any returning activity result triggers a reload.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import cc.android.supu.R;
import cc.android.supu.adapter.AddressAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_address)
public class AddressActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {
    @ViewById(R.id.rv_address)
    RecyclerView recyclerView;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout ptrLayout;
    private LinearLayoutManager layoutManager;
    List<BaseBean> addresses;
    private AddressAdapter adapter;
    /**
     * Set from an intent extra before the views are initialised; with no extra it stays at the int
     * default of 0.
     */
    @Extra
    int mode;/**0=选择地址模式，1=地址管理模式*/

    /**
     * Created once, when the activity is constructed, and given to every new adapter built in
     * onSuccess.
     */
    private OnItemClickListener itemListener=new AddressItemClickListener(this);
    @AfterViews
    void initTitleAndViews(){
        // Only 0 gives the select title; any other value, not just 1, gives the manager title.
        if(mode==0){
            setTitle(R.string.title_address_select);
        }else{
            setTitle(R.string.title_address_manager);
        }
        initViews();
    }

    @Override
    protected void onFirstWindowFocus() {
        // Puts the loading view into its starting state before the first request. Loading begins
        // here, when the window first gets focus, rather than during creation.
        loadingView.setLoadingState(0);
        loadAddresses();
    }

    private void initViews() {
        loadingView.setDrawableEmptyRes(R.mipmap.icon_address_empty);
        SupuHeaderView view=new SupuHeaderView(getActivity());
        // The refresh header is registered both as a UI handler and as the header view, so it is
        // drawn and also follows the pull state.
        ptrLayout.addPtrUIHandler(view);
        ptrLayout.setHeaderView(view);
        ptrLayout.setPtrHandler(new AddressRefreshHandler(this));
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Text the loading view shows in its error state, saying that the address list is empty;
        // tapping the view retries through the listener set on the next line.
        loadingView.setTextError("收货地址列表为空");
        loadingView.setOnErrorClickListener(new AddressLoadingRetryListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        loadAddresses();
    }
    /**
     * The one place a list request starts, shared by first focus, onRefresh and onActivityResult.
     * Callback code 0 ties the reply to case 0 in onSuccess.
     */
    final void loadAddresses(){
        VolleyApiCall call=new VolleyApiCall(ApiEndpoints.getConsigneeListUrl(),this,0);
        call.send();
    }

    @Override
    public void onSuccess(JSONObject response, int callbackCode) {
        // Called for every reply, before the code is checked, so the pull-to-refresh indicator
        // always stops.
        ptrLayout.refreshComplete();
        switch (callbackCode){
            case 0:
                ResultListBean bean= (ResultListBean) ResponseParser.parseByType(response,25);
                // Only retCode "0" counts as success. The list and adapter are then replaced as a
                // whole, and the loading view is set to 3 for an empty list or 4 otherwise.
                if("0".equals(bean.getRetCode())){
                    addresses=bean.getListBean();
                    adapter=new AddressAdapter(addresses,this);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(itemListener);
                    if(adapter.getItemCount()==0){
                        loadingView.setLoadingState(3);
                    }else{
                        loadingView.setLoadingState(4);
                    }
                }else{
                    // On a non-zero retCode, rows that are already shown stay visible; state 2 is
                    // set only when there is no adapter yet or it is empty.
                    if(adapter==null||adapter.getItemCount()==0){
                        loadingView.setLoadingState(2);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int callbackCode) {
        ptrLayout.refreshComplete();
        CustomToast.showToast(msg,this);
        // On a request error the message is shown as a toast, but state 1 replaces the view only
        // when no rows are shown, so an earlier list stays on screen after a failed refresh.
        if(adapter==null||adapter.getItemCount()==0){
            loadingView.setLoadingState(1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater  = this.getMenuInflater();
        inflater.inflate(R.menu.menu_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret=false;
        switch (item.getItemId()){
            case R.id.menu_address_add:
                // Opens the detail screen with type 0 and request code 101; the reload on return
                // happens in onActivityResult.
                AddressDetailsActivity_.builder(this).withType(0).startForResult(101);
                ret=true;
                break;
            default:
                ret=super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code is, so coming back from the add screen, even
        // after a cancel, fetches the list again.
        loadAddresses();
    }
}
