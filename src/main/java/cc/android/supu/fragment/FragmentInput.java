/*
 * Invite-code screen: it fetches the member's own invite code, hands it to the host activity for
 * sharing, and lets a new member bind someone else's code. Both requests report to this fragment,
 * and onSuccess and onError tell them apart by type, 0 for fetch and 1 for bind. The fetch reply
 * chooses whether the new-member or the old-member layout is shown. A successful bind swaps the
 * input for the bind details and shows a result dialog. The host activity must be a ShareActivity,
 * because the code casts to it both to share and to open the share popup.
 */
package cc.android.supu.fragment;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.activity.ShareActivity;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.BindBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.ResultDialog;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_input)
public class FragmentInput extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById
    LinearLayout newUserLayout;
    @ViewById
    LinearLayout oldUserLayout;
    @ViewById
    EditText codeInput;
    @ViewById
    LoadingView loadingView;
    @ViewById
    LinearLayout bindLayout;
    @ViewById
    TextView nameText;
    @ViewById
    TextView timeText;

    private BindBean bindBean;
    private String inviteCode;
    private boolean accessToInvited;
    /**
     * Shown for the length of a bind request and dismissed in both onSuccess and onError.
     */
    private LoadingDialog loadingDialog;
    private Display display;
    private WindowManager windowManager;
    private ResultDialog resultDialog;

    /**
     * Views and dialogs are set up before the fetch, because the fetch callbacks use loadingView,
     * and a failure relies on its retry listener.
     */
    @AfterViews
    void init() {
        setupViews();
        fetchInviteCode();
    }

    private void setupViews() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("邀请码绑定中，请稍等...");
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                fetchInviteCode();
            }
        });

        // Needs the fragment attached to an activity; the default display is passed to the result
        // dialog.
        windowManager = getActivity().getWindowManager();
        display = windowManager.getDefaultDisplay();
        resultDialog = new ResultDialog(getActivity(), display);
    }

    private void bindInvitedCode() {
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getRewardByInvitedCode"),
                ApiEndpoints.inviteCodeParams(codeInput.getText().toString()), this, 1);
        request.send();
    }

    private void fetchInviteCode() {
        // Type 0 sends the reply to the fetch branch.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getInvitedCode"), this, 0);
        request.send();
    }

    @Click({R.id.tv_bind, R.id.tv_share})
    void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_bind:
                // Input the check rejects stops here, before the loading dialog is shown, so no
                // request is sent.
                if(StringUtils.isInvalidInviteCode(codeInput.getText().toString().trim())) {
                    CustomToast.showToast("请输入六位数邀请码", getActivity());
                    return;
                }
                // The dialog is shown before the request is sent; the reply or the error closes
                // it.
                loadingDialog.show();
                bindInvitedCode();
                break;

            case R.id.tv_share:
                ((ShareActivity)getActivity()).showSharePopup();
                break;
        }

    }

    @Override
    public void onSuccess(JSONObject response, int type) {
        // Dismissed for both reply types; for a fetch reply the dialog was never shown.
        loadingDialog.dismiss();

        switch (type) {
            case 0:
                ResultBean resultBean = ResponseParser.parseByType(response, 0);
                if(resultBean.getRetCode().equals("0")) {
                    // The data is turned back into a string and parsed as JSON, which must carry
                    // "code" and "isAccessToInvited".
                    String str = resultBean.getData().toString();
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // If "code" is missing, the JSONException skips sharing and the layout
                        // choice alike.
                        inviteCode = jsonObject.getString("code");
                        ((ShareActivity)getActivity()).shareInvite(inviteCode);
                        accessToInvited = jsonObject.getBoolean("isAccessToInvited");
                        //accessToInvited：是否可以使用邀请码   true：可以   false：不可以
                        if(accessToInvited) {
                            // Exactly one of the two layouts is visible once the flag has been
                            // read.
                            newUserLayout.setVisibility(View.VISIBLE);
                            oldUserLayout.setVisibility(View.GONE);
                        } else {
                            newUserLayout.setVisibility(View.GONE);
                            oldUserLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                    // Set even after a JSONException, so the content shows with the layouts as
                    // they were.
                    loadingView.setLoadingState(4);
                } else {
                    // A code other than "0" sets state 2 and toasts the server's message.
                    loadingView.setLoadingState(2);
                    CustomToast.showToast(resultBean.getRetMessage(), getActivity());
                }
                break;

            case 1:
                ResultSingleBean resultSingleBean = (ResultSingleBean) ResponseParser.parseByType(response, 85);
                if(resultSingleBean.getRetCode().equals("0")) {
                    bindBean = (BindBean) resultSingleBean.getRetObj();
                    // After a successful bind the input layout is hidden and the bind details take
                    // its place.
                    newUserLayout.setVisibility(View.GONE);
                    bindLayout.setVisibility(View.VISIBLE);
                    nameText.setText("您已绑定：" + bindBean.getMemberName() + "的邀请码");
                    // Only the date part of the bind time is shown, in yyyy-MM-dd form.
                    timeText.setText("绑定时间:" + DateUtils.formatTime(bindBean.getTime(), new SimpleDateFormat("yyyy-MM-dd")));
                    resultDialog.setResult(2, resultSingleBean.getData(), null);
                    resultDialog.show();
                } else if(resultSingleBean.getRetCode().equals("03")) {
                    resultDialog.setResult(3, resultSingleBean.getRetMessage(), null);
                    resultDialog.show();
                } else {
                    CustomToast.showToast(resultSingleBean.getRetMessage(), getActivity());
                }
                break;
        }

    }

    @Override
    public void onError(String error, int type) {
        // A failed fetch shows the retry state, whose click fetches again; a failed bind closes
        // the loading dialog and shows a toast.
        switch (type) {
            case 0:
                loadingView.setLoadingState(1);
                break;
            case 1:
                loadingDialog.dismiss();
                CustomToast.showToast(error, getActivity());
                break;
        }
    }
}
