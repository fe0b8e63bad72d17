/*
 * Shows the member task list and lets the user act on each task. onResume and the error-retry
 * listener both call loadTasks with request code 0. Tapping a task either opens another screen or
 * sends createTask or fetchTaskPoints with request code 1. onSuccess and onError branch on that
 * code: code 0 rebuilds the adapter or sets a loading state, and code 1 shows the server message
 * and, on retCode "0", reloads the list so the task's new status appears.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.PointsAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PointsBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_points)
public class PointsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById
    RecyclerView taskList;

    @ViewById
    LoadingView loadingView;

    /**
     * Shown only before the code-1 requests. Every callback dismisses it, including after list
     * loads where it was never shown.
     */
    private LoadingDialog progressDialog;

    private PointsAdapter adapter;

    /**
     * Replaced by a new list on every successful load, and the adapter is built on that same list.
     */
    private List<BaseBean> tasks;

    @AfterViews
    void init() {
        // Runs after the views are bound and before onResume, so progressDialog exists before the
        // first response arrives.
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, for example on return from a
        // screen opened by a status-0 task.
        loadTasks();
    }

    private void setupList() {
        progressDialog = new LoadingDialog(getContext());
        progressDialog.setLoadingText("任务领取中...");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        taskList.setLayoutManager(manager);
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                loadTasks();
            }
        });
    }

    private void loadTasks() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getMemberTaskList"), this, 0).send();
    }

    private void createTask(String id) {
        // createTask and fetchTaskPoints share request code 1, so their replies are handled the
        // same way.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "createTask"), ApiEndpoints.taskParams(id), this, 1).send();
    }

    private void fetchTaskPoints(String id) {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getTaskPoints"), ApiEndpoints.taskParams(id), this, 1).send();
    }

    @Override
    public void onSuccess(JSONObject response, int requestCode) {
        progressDialog.dismiss();
        switch (requestCode) {
            case 0:
                // Parsed with type 102 and cast to a list result. Only retCode "0" counts as
                // success; any other code sets loading state 2.
                ResultListBean result = (ResultListBean) ResponseParser.parseByType(response, 102);
                if ("0".equals(result.getRetCode())) {
                    loadingView.setLoadingState(4);
                    tasks = result.getListBean();
                    // A fresh adapter and click listener are made on each load, and the listener
                    // reads the item from this adapter at the tapped position.
                    adapter = new PointsAdapter(tasks);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            PointsBean task = adapter.getItem(position);
                            // status 0 opens the page to fill in, 1 claims the points, 3 takes the task
                            switch (task.getStatus()) {
                                case 0:
                                    // Status-0 tasks whose name contains the contact-info text go
                                    // to SafeActivity, and the rest go to UserMessageActivity. Any
                                    // status other than 0, 1 or 3 does nothing.
                                    if (task.getName().contains("联系信息")) {
                                        SafeActivity_.createIntentBuilder(getContext()).start();
                                    } else {
                                        UserMessageActivity_.intent(getContext()).start();
                                    }
                                    break;
                                case 1:
                                    progressDialog.show();
                                    fetchTaskPoints(task.getId());
                                    break;
                                case 3:
                                    progressDialog.show();
                                    createTask(task.getId());
                                    break;
                            }
                        }
                    });
                    taskList.setAdapter(adapter);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultBean resultmsg = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(resultmsg.getRetMessage(), getContext());
                if ("0".equals(resultmsg.getRetCode())) {
                    // Claiming or taking a task changes its status, so the list is fetched again.
                    // A nonzero retCode only shows the message.
                    loadTasks();
                }
                break;
        }
    }


    @Override
    public void onError(String errorMsg, int requestCode) {
        progressDialog.dismiss();
        switch (requestCode) {
            case 0:
                // A failed list load sets state 1, whose error click calls loadTasks again. Failed
                // task actions only toast the error text.
                loadingView.setLoadingState(1);
                break;
            case 1:
                CustomToast.showToast(errorMsg, getContext());
                break;
        }
    }
}
