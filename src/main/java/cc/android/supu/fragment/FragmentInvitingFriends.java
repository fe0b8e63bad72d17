/*
 * Shows the member's invite code, a share area with a QR dialog, and a ranking of invited members.
 * init sets up the list and dialogs and then requests the code as request type 0. When that
 * succeeds, the code fills the text views, the QR bitmap and share content are built, and only
 * then is the ranking requested as type 1. The ranking reply builds a RankingListAdapter and
 * resizes the RecyclerView so it holds every row. Share and scan actions go through the host,
 * which must be a SharePoliteActivity.
 */
package cc.android.supu.fragment;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.SharePoliteActivity;
import cc.android.supu.adapter.RankingListAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.FullyLinearLayoutManager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.QrCodeDialog;
import cc.android.supu.view.RulePopupWindow;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_inviting_friends)
public class FragmentInvitingFriends extends BaseFragment implements ApiCall.ResultCallback {

    /**
     * The screen's loading state: 0 while the code is pending, 4 once it is shown, 1 on a failure,
     * 2 when the server refuses.
     */
    @ViewById(R.id.loading) LoadingView loadingView;
    @ViewById(R.id.tv_response) TextView responseView;
    @ViewById(R.id.tv_text) TextView hintView;
    @ViewById(R.id.tv_detail_rule) TextView ruleView;

    @ViewById(R.id.rv_ranking_list) RecyclerView rankingList;

    private RulePopupWindow rulePopup;
    private QrCodeDialog shareDialog;
    private RankingListAdapter rankingAdapter;
    private FullyLinearLayoutManager layoutManager;

    /**
     * Kept from the ranking reply; adjustListHeight multiplies its size by the row height.
     */
    private List<BaseBean> rankingItems;

    private WindowManager windowManager;
    private Display display;
    /**
     * Null until request 0 succeeds; showInviteInfo and the share content need it.
     */
    private String inviteCode;
    private Bitmap qrBitmap;

    /**
     * Views and dialogs are prepared first, because the reply handlers use loadingView,
     * shareDialog and rankingList.
     */
    @AfterViews
    void init() {
        initViews();
        requestInviteCode();
    }

    /**
     * Get the invite-code of current user.
     */
    private void requestInviteCode() {
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "Member/", "getInvitedCode"), this, 0);
        apiCall.send();
    }

    /**
     * Inquiry the ranking list of members invited by current user.
     */
    private void requestRankList() {
        // Sent only from onSuccess after the code has been read; type 1 routes the reply to the
        // ranking branch.
        VolleyApiCall apiCall = new VolleyApiCall(ApiEndpoints.buildMobileUrl(
                "Member/", "getInvitedRankList"), this, 1);
        apiCall.send();
    }

    private void initViews() {
        loadingView.setLoadingState(0);
        layoutManager = new FullyLinearLayoutManager(getActivity());
        rankingList.setLayoutManager(layoutManager);
        windowManager = getActivity().getWindowManager();
        display = windowManager.getDefaultDisplay();
        rulePopup = new RulePopupWindow(getActivity(), 1);
        shareDialog = new QrCodeDialog(getActivity(), display);
        // The retry action on the error state is handed to InvitingFriendsRetryListener with this
        // fragment.
        loadingView.setOnErrorClickListener(new InvitingFriendsRetryListener(this));
    }

    /**
     * Must run after inviteCode is set. QR creation has its own catch, so a failure keeps qrBitmap
     * unchanged and the share content is still set; the second cast lies outside the try, so it
     * throws under any other host.
     */
    private void showInviteInfo() {
        responseView.setText(inviteCode);
        hintView.setText("将您的邀请码：" + inviteCode + " 分享给好友，好友在注册24小时内输入您的邀请码，" +
                "就可获得8元红包一个!好友输入您的邀请码且首次购物，您也将获得8元红包一个哦!" +
                "并且，新人注册就送188元现金大礼包！！！");
        try {
            SharePoliteActivity activity = (SharePoliteActivity)getActivity();
            qrBitmap = activity.createQrCode(activity.buildInviteUrl(inviteCode));
            // Mode 1 loads the QR into the dialog; the scan-code row later shows the dialog as it
            // was last prepared.
            shareDialog.updateContent(1, null, qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharePoliteActivity activity = (SharePoliteActivity)getActivity();
        activity.shareWithImageResource("邀请好友，拼人气，拿奖励，新人注册就送188元现金大礼包~",
                "土豪喊你来赚钱啦！邀请好友送8元红包，上不封顶，多多益善哦~",
                activity.buildInviteUrl(inviteCode),
                "土豪喊你来赚钱啦！邀请好友送8元红包，上不封顶，多多益善哦~" + activity.buildInviteUrl(inviteCode),
                R.mipmap.ic_logo);
    }

    @Click({R.id.tv_detail_rule, R.id.rl_share_wx, R.id.rl_share_wx_circle, R.id.rl_share_sina,
            R.id.rl_share_tencent, R.id.rl_scan_code, R.id.loading})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_rule:
                // The popup opens relative to loadingView.
                rulePopup.show(loadingView);
                break;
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
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * The result callback of inviting friends
     * Case 0, inviteCode -> data json, store the current inviteCode
     * Case 1, ranking list -> RecyclerView
     * @param jsonObject the response in json format
     * @param requestType which call gives the response
     */
    @Override
    public void onSuccess(JSONObject jsonObject, int requestType) {
        // A reply that arrives after the fragment has detached or while the activity is finishing
        // is dropped.
        if(getActivity() != null && !getActivity().isFinishing()) {
            switch (requestType) {
                case 0:
                    ResultBean resultInviteBean = ResponseParser.parseByType(jsonObject, 0);
                    if(resultInviteBean.getRetCode().equals("0")) {
                        String inviteCodeJson = resultInviteBean.getData().toString();
                        try {
                            JSONObject inviteCodeObj = new JSONObject(inviteCodeJson);
                            inviteCode = inviteCodeObj.getString("code");
                            showInviteInfo();
                            // The ranking request depends on the code reply; state 4 is set as
                            // soon as it is sent, without waiting for the ranking.
                            requestRankList();
                            loadingView.setLoadingState(4);
                        } catch (JSONException e) {
                            // A missing code key skips the ranking request and switches to error
                            // state 1.
                            e.printStackTrace();
                            loadingView.setLoadingState(1);
                        }
                    } else {
                        loadingView.setLoadingState(2);
                        CustomToast.showToast(resultInviteBean.getRetMessage(), getActivity());
                    }
                    break;
                case 1:
                    // Parser type 69 is expected to return a ResultListBean; the cast relies on
                    // that.
                    ResultListBean rankingBean = (ResultListBean) ResponseParser.parseByType(jsonObject, 69);
                    if(rankingBean.getRetCode().equals("0")) {
                        rankingItems = rankingBean.getListBean();
                        // An empty list leaves the RecyclerView without an adapter and keeps its
                        // height.
                        if(rankingItems.size() > 0) {
                            rankingAdapter = new RankingListAdapter(getActivity(), rankingItems);
                            // The height is set before the adapter is attached.
                            adjustListHeight();
                            rankingList.setAdapter(rankingAdapter);
                        }
                    } else {
                        CustomToast.showToast(rankingBean.getRetMessage(), getActivity());
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String message, int requestType) {
        CustomToast.showToast(message, getActivity());
        // Only a failed code request sets the error state; a ranking failure keeps state 4.
        switch (requestType) {
            case 0:
                loadingView.setLoadingState(1);
                break;
            case 1:
                break;
        }
    }

    private void share(int tagIndex) {
        SharePoliteActivity activity = (SharePoliteActivity)getActivity();
        SharePoliteActivity.shareController.postShare(getActivity(), activity.platforms[tagIndex],
                new InvitingFriendsShareListener(this));
    }

  /**
   * Sets the list height to one 51 dp slot per item. For example, if dpToPx(51) returns 102, five
   * items give 102 * 5 = 510 px. The adapter check always passes in the one call from onSuccess.
   */
  private void adjustListHeight() {
      int itemBound = ScreenUtils.dpToPx(51);
      int height = itemBound * rankingItems.size();
      if(rankingAdapter != null) {
          ViewGroup.LayoutParams layoutParams = rankingList.getLayoutParams();
          layoutParams.height = height;
          rankingList.setLayoutParams(layoutParams);
      }
  }

}
