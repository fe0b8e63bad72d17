/*
 * Lets the user pick one of a fixed list of reasons and cancels the service item passed in as an
 * extra, sending the item id and the chosen reason text in one request. The right-hand button
 * shows a loading dialog and sends the request. Both callbacks dismiss the dialog, and a success
 * with return code "0" schedules finishDelayed, which returns RESULT_OK to the caller.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ReasonAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.PCServiceItemBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.OnItemClickListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_pc_service_back)
public class PCServiceBackActivity extends BaseActivity implements ApiCall.ResultCallback {

    @ViewById
    TextView pointText;

    @ViewById
    RecyclerView reasonList;

    @Extra
    PCServiceItemBean item;

    private ReasonAdapter reasonAdapter;

    private LoadingDialog loadingDialog;

    /**
     * cancelOrder uses the adapter's selected position as an index into this array. The array
     * order is therefore the order shown, and the request carries the string itself, not the
     * position.
     */
    private String[] reasons = {"买多了/买错了", "计划有变，没时间消费", "预约不上", "去过了，不太满意", "朋友/网上评价不好",
            "后悔了，不想要了", "商家说可以通过其他方式消费", "其他"};

    @AfterViews
    void setupViews() {
        // initViews must run first because it creates loadingDialog and gives the list its layout
        // manager before the adapter is set.
        initViews();
        pointText.setText(item.getItemPoint());
        reasonAdapter = new ReasonAdapter(reasons, 0);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View item, int position) {
                // Inside this listener the parameter named item is the clicked row view and hides
                // the item field. notifyDataSetChanged rebinds every row after the selected index
                // changes.
                reasonAdapter.setSelectedIndex(position);
                reasonAdapter.notifyDataSetChanged();
            }

        });
        reasonList.setAdapter(reasonAdapter);
    }

    @Click({R.id.rl_back,R.id.rl_right})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.rl_right:
                loadingDialog.show();
                cancelOrder();
                break;
        }
    }

    private void cancelOrder() {
        // Request code 0 is the only one the callbacks below handle.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/","cancelOrderServiceItem"),
                ApiEndpoints.buildCancelParams(item.getId(),reasons[reasonAdapter.getSelectedIndex()]), this, 0);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject obj, int requestCode) {
        loadingDialog.dismiss();
        switch (requestCode) {
            case 0:
                ResultBean resultBean = ResponseParser.parseByType(obj, 0);
                CustomToast.showToast(resultBean.getRetMessage(), getContext());
                // The server message is toasted whatever the code, and only "0" closes the screen.
                if ("0".equals(resultBean.getRetCode())) {
                    finishDelayed();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int requestCode) {
        loadingDialog.dismiss();
        switch (requestCode) {
            case 0:
                CustomToast.showToast(errorMsg, getContext());
                break;
        }
    }

    /**
     * Through the subclass override, this body runs on a background executor 1000 ms after the
     * call. The empty Intent carries no data back, only RESULT_OK.
     */
    @Background(delay = 1000)
    void finishDelayed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }



    private void initViews() {
        loadingDialog = new LoadingDialog(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        reasonList.setLayoutManager(llm);
    }
}
