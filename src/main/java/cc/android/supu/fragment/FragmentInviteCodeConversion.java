/*
 * Shows the member's own invite code and lets a newly registered member redeem a friend's code.
 * init builds the dialogs and share content, then requests the member's code as request type 0.
 * onSuccess stores that code, uses accessToInvited to switch between the entry form and an
 * explanatory text, and loads a QR bitmap into shareDialog. Submitting a non-blank code sends
 * request type 1, whose reply opens shareDialog or shows a toast. Both requests use this fragment
 * as callback, so the integer given to VolleyApiCall is what routes each reply. Share and scan
 * actions go through the host, which must be a SharePoliteActivity.
 */
package cc.android.supu.fragment;

import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.SharePoliteActivity;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.QrCodeDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_invite_code_conversion)
public class FragmentInviteCodeConversion extends BaseFragment implements ApiCall.ResultCallback {

    /**
     * Filled by id before init runs; the input text is read twice, once trimmed for the blank
     * check and once untrimmed for the request.
     */
    @ViewById(R.id.et_response) EditText inviteCodeInput;
    @ViewById(R.id.tv_title) TextView titleView;
    @ViewById(R.id.tv_context) TextView contentView;
    @ViewById(R.id.button_submit) Button submitButton;

    @ViewById(R.id.loading_code) LoadingView loadingView;

    private LoadingDialog loadingDialog;
    private QrCodeDialog shareDialog;
    private WindowManager windowManager;
    private Display display;

    /**
     * Null until request 0 succeeds; initShareViews builds its share URL while it is still null,
     * and onSuccess rebuilds the share content once it is set.
     */
    private String inviteCode;
    /**
     * Stays null if the code request fails or QR creation throws, and the scan-code row then
     * passes null to the dialog.
     */
    private Bitmap qrBitmap;
    /**
     * Copied from the server's isAccessToInvited flag; updateViewState reads it to choose what the
     * screen shows.
     */
    private boolean accessToInvited;

    /**
     * Setup must come before the request, because the reply handlers use loadingDialog,
     * shareDialog and loadingView.
     */
    @AfterViews
    void init() {
        initShareViews();
        requestInviteCode();
    }

    /**
     * Submits the invite-code in user's input box.
     */
    private void requestRewardByCode() {
        // Request type 1 tells onSuccess and onError that the reply belongs to a redemption; the
        // text is read again here without trimming.
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "Member/", "getRewardByInvitedCode"),
                ApiEndpoints.inviteCodeParams(inviteCodeInput.getText().toString()),
                this, 1);
        apiCall.send();
    }

    /**
     * Requests the invite-code of the current user.
     */
    final void requestInviteCode() {
        // Type 0 marks the reply as the member's own code; this call sends no parameters.
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "Member/", "getInvitedCode"), this, 0);
        apiCall.send();
    }

    /**
     * Creates the progress dialog and the QR dialog once per view setup, then sets the first share
     * content and the loading state. The cast to SharePoliteActivity throws ClassCastException
     * under any other host.
     */
    private void initShareViews() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("邀请码兑换中，请稍等...");
        windowManager = getActivity().getWindowManager();
        display = windowManager.getDefaultDisplay();
        shareDialog = new QrCodeDialog(getActivity(), display);
        SharePoliteActivity activity = (SharePoliteActivity)getActivity();
        // inviteCode is still null here because the code request has not been sent yet; onSuccess
        // repeats this call with the real code.
        activity.shareWithImageResource("邀请好友，拼人气，拿奖励，新人注册就送188元现金大礼包~",
                "土豪喊你来赚钱啦！邀请好友送8元红包，上不封顶，多多益善哦~",
                activity.buildInviteUrl(inviteCode),
                "土豪喊你来赚钱啦！邀请好友送8元红包，上不封顶，多多益善哦~" + activity.buildInviteUrl(inviteCode),
                R.mipmap.ic_logo);

        // Loading state until the code request finishes: onSuccess sets 4 (2 on a refusal) and
        // onError sets 1.
        loadingView.setLoadingState(0);
        loadingView.setOnErrorClickListener(new InviteCodeRetryListener(this));
    }

    /**
     * Members allowed to redeem get the input, title and button; everyone else gets only the text,
     * which embeds inviteCode, so this must run after inviteCode is set. Title and button become
     * INVISIBLE and keep their space, while the input becomes GONE.
     */
    private void updateViewState() {
        if(accessToInvited) {
            inviteCodeInput.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            inviteCodeInput.setVisibility(View.GONE);
            titleView.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText("        亲~，您已经是示例商城用户啦！只有注册成功24小时内，才可以使用好友的邀请码兑换哦~  \n        " +
                    "快将您的邀请码： " + inviteCode + " 分享给其他小伙伴来赚取福利吧！邀请越多，您的福利就越多，" +
                    "上不封顶，多多益善哦~");
        }
    }

    @Click({R.id.tv_detail_rule, R.id.button_submit, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.rl_share_sina,
    R.id.rl_share_tencent, R.id.rl_scan_code, R.id.loading_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                // Trimmed so that whitespace-only input counts as blank; blank input only shows a
                // toast and sends no request.
                String inputCode = inviteCodeInput.getText().toString().trim();
                if(!StringUtils.isNullOrBlank(inputCode)) {
                    // onSuccess or onError dismisses this dialog when the reply arrives.
                    loadingDialog.show();
                    requestRewardByCode();
                } else {
                    CustomToast.showToast("请输入六位数邀请码", getActivity());
                }
                break;
            // Each share row passes its index into the activity's platforms array: 0, 1, 2 and 3
            // in the order of these cases.
            case R.id.rl_share_wx:
                share(0);
                break;
            case R.id.rl_share_wx_circle:
                share(1);
                break;
            case R.id.rl_share_sina:
                share(2);
                break;
            case R.id.rl_share_tencent:
                share(3);
                break;
            case R.id.rl_scan_code:
                // The dialog shows a redemption's result after 兑换; the code is put back first.
                shareDialog.updateContent(1, null, qrBitmap);
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * The result callback of the invite-code requests
     * Case 0, inviteCode -> data json, store the current inviteCode
     * Case 1, submit result
     * @param object the response in json format
     * @param requestType which call gives the response
     */
    @Override
    public void onSuccess(JSONObject object, int requestType) {
        // A reply that arrives after the fragment has detached or while the activity is finishing
        // is dropped, including the dialog dismissal.
        if(getActivity() != null && !getActivity().isFinishing()) {
            // Dismissed for both request types; for type 0 it was never shown, and dismissing it
            // then has no visible effect.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
            switch (requestType) {
                case 0:
                    // Parser type 0 gives a ResultBean; retCode "0" means success, and any other
                    // code shows the server message and sets state 2.
                    ResultBean resultInviteBean = ResponseParser.parseByType(object, 0);
                    if(resultInviteBean.getRetCode().equals("0")) {
                        // The data is turned back into text and parsed again. A missing key throws
                        // JSONException, which leaves fields not yet assigned unchanged and still
                        // reaches state 4 below.
                        String inviteCodeJson = resultInviteBean.getData().toString();
                        try {
                            JSONObject inviteCodeObj = new JSONObject(inviteCodeJson);
                            inviteCode = inviteCodeObj.getString("code");
                            accessToInvited = inviteCodeObj.getBoolean("isAccessToInvited");
                            updateViewState();
                            // 生产二维码图片，用于分享
                            try {
                                // Has its own catch, so a failure in sharing or QR creation does
                                // not skip the rest; qrBitmap then keeps its previous value.
                                SharePoliteActivity activity = (SharePoliteActivity)getActivity();
                                activity.shareWithImageResource("邀请好友，拼人气，拿奖励，新人注册就送188元现金大礼包~",
                                        "土豪喊你来赚钱啦！邀请好友送8元红包，上不封顶，多多益善哦~",
                                        activity.buildInviteUrl(inviteCode),
                                        "土豪喊你来赚钱啦！邀请好友送8元红包，上不封顶，多多益善哦~" + activity.buildInviteUrl(inviteCode),
                                        R.mipmap.ic_logo);
                                qrBitmap = activity.createQrCode(activity.buildInviteUrl(inviteCode));
                                // Mode 1 puts the QR bitmap into the dialog, ready for the
                                // scan-code row.
                                shareDialog.updateContent(1, null, qrBitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loadingView.setLoadingState(4);
                    } else {
                        CustomToast.showToast(resultInviteBean.getRetMessage(), getActivity());
                        loadingView.setLoadingState(2);
                    }
                    break;
                case 1:
                    // For a redemption, retCode "0" shows dialog mode 2 with the returned data,
                    // "03" shows mode 3 with the server message, and any other code only shows a
                    // toast.
                    ResultBean resultBean = ResponseParser.parseByType(object, 0);
                    if(resultBean.getRetCode().equals("0")) {
                        shareDialog.updateContent(2, resultBean.getData(), null);
                        shareDialog.show();
                    } else if(resultBean.getRetCode().equals("03")) {
                        shareDialog.updateContent(3, resultBean.getRetMessage(), null);
                        shareDialog.show();
                    } else {
                        CustomToast.showToast(resultBean.getRetMessage(), getActivity());
                    }
                    break;
            }
        }
    }

  /**
   * Dismisses the progress dialog for both types, but only a failed code request (type 0) puts
   * loadingView into state 1; a failed redemption is reported only through the toast.
   */
  @Override
  public void onError(String message, int requestType) {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
      CustomToast.showToast(message, getActivity());
      switch (requestType) {
          case 0:
              loadingView.setLoadingState(1);
              break;
      }
  }

    /**
     * tagIndex must lie within the activity's platforms array. The share controller is a static
     * field of SharePoliteActivity, while the platform comes from the host instance.
     */
    private void share(int tagIndex) {
        SharePoliteActivity activity = (SharePoliteActivity)getActivity();
        SharePoliteActivity.shareController.postShare(getActivity(), activity.platforms[tagIndex],
                new InviteCodeShareListener(this));
    }

}
