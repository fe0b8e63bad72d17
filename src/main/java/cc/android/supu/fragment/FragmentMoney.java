/*
 * Shows the member's invite code, a reward ranking and the member's own reward history, each
 * fetched from a server call whose reply comes back through onSuccess or onError tagged with the
 * integer request code given to VolleyApiCall. Setup styles the two hint texts and the list
 * layouts, then asks only for the invite code; the ranking request (code 1) and the personal
 * reward request (code 2) are sent only after that first reply succeeds. The first three ranking
 * entries fill fixed podium views, and a RecyclerView shows the whole ranking once more than three
 * arrive. The host activity is cast to ShareActivity to pass on the code and open the share popup,
 * so this fragment must live in that activity. refreshData repeats the two follow-up requests
 * without fetching the code again.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ShareHelper;
import cc.android.supu.activity.ShareActivity;
import cc.android.supu.activity.ShareHistoryActivity_;
import cc.android.supu.adapter.RankingListAdapter;
import cc.android.supu.adapter.ShareMoneyAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.RankingListBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.ShareBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.FullyLinearLayoutManager;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.RuleDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment tied to the fragment_money layout; the annotated view fields are filled in by
 * FragmentMoney_.onViewChanged before setupViews runs, and every request it starts reports back to
 * this same object as the ResultCallback.
 */
@EFragment(R.layout.fragment_money)
public class FragmentMoney extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById
    LoadingView loadingView;
    @ViewById
    TextView tvInviteCode;
    @ViewById
    TextView tvFirstHint;
    @ViewById
    TextView tvSecondHint;
    @ViewById
    TextView tvSeeDetail;
    @ViewById
    TextView btnMore;
    @ViewById
    SimpleDraweeView imgFirst;
    @ViewById
    SimpleDraweeView imgSecond;
    @ViewById
    SimpleDraweeView imgThird;
    @ViewById
    TextView tvCashFirst;
    @ViewById
    TextView tvCashSecond;
    @ViewById
    TextView tvCashThird;
    @ViewById
    TextView tvNameFirst;
    @ViewById
    TextView tvNameSecond;
    @ViewById
    TextView tvNameThird;
    @ViewById
    RecyclerView rankingList;
    @ViewById
    RecyclerView historyList;
    @ViewById
    TextView tvMoney;

    /**
     * Created in initViews and shown from the tv_des click, so it is null until setupViews has
     * run.
     */
    private RuleDialog shareDialog;
    private RankingListAdapter rankingAdapter;
    /**
     * Ranking entries from the latest successful code 1 reply, replaced on each reply; every entry
     * is cast to RankingListBean when read.
     */
    private List<BaseBean> rewardList;
    /**
     * Personal reward data from the latest successful code 2 reply; it feeds the history adapter
     * and the total shown in tvMoney.
     */
    private ShareBean shareBean;
    private ShareMoneyAdapter shareMoneyAdapter;

    //邀请码
    private String inviteCode;

    /**
     * Runs once the views are bound; initViews must come first because it reads and restyles text
     * already inflated from the layout.
     */
    @AfterViews
    void setupViews() {
        initViews();
        requestInviteCode();
    }

    private void initViews() {
        // Colours the last three characters of the first hint, e.g. a 10-character text gets the
        // span from 7 to 10; the layout text must have at least three characters, since a shorter
        // one gives a negative start and setSpan throws.
        String strText = tvFirstHint.getText().toString();
        int len = strText.length();
        SpannableString ss = new SpannableString(strText);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), len - 3, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFirstHint.setText(ss);

        strText = tvSecondHint.getText().toString();
        ss = new SpannableString(strText);
        // The second hint uses a fixed range, characters 9 to 12 inclusive (end 13 is exclusive),
        // so its text must be at least 13 characters long.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E5004b")), 9, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSecondHint.setText(ss);
        tvSeeDetail.setText("请在 \"个人中心-我的优惠券\" 查看详情");

        // The ranking list uses a plain LinearLayoutManager; its height is set explicitly by
        // adjustRankingHeight when data arrives.
        LinearLayoutManager rankingMgr = new LinearLayoutManager(getActivity());
        rankingMgr.setOrientation(LinearLayoutManager.VERTICAL);
        rankingList.setLayoutManager(rankingMgr);
        shareDialog = new RuleDialog(getActivity(), 1);
        // The history list uses FullyLinearLayoutManager instead; its orientation is set to
        // vertical just like the ranking list.
        FullyLinearLayoutManager historyMgr = new FullyLinearLayoutManager(getActivity());
        historyMgr.setOrientation(LinearLayoutManager.VERTICAL);
        historyList.setLayoutManager(historyMgr);

    }

    /**
     * Single handler for four views; tv_share and tv_share1 fall through to the same branch.
     */
    @Click({R.id.tv_des, R.id.tv_share, R.id.btn_more, R.id.tv_share1})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.tv_des:
                shareDialog.showAt(loadingView);
                break;
            case R.id.tv_share:
            case R.id.tv_share1:
                ((ShareActivity) getActivity()).showSharePopup();
                break;
            case R.id.btn_more:
                ShareHistoryActivity_.builder(getActivity()).start();
                break;
        }

    }

    private void requestInviteCode() {
        // Request code 0: the only request sent from setup; its success branch starts the other
        // two requests.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/","getInvitedCode"), this, 0).send();
    }

    private void requestTotalShared(){
        // Request code 1: ranking of members by reward, handled in the code 1 branch of onSuccess.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getTotalShared"), this, 1).send();
    }

    private void requestMyReward() {
        // Request code 2: this member's reward details and total, handled in the code 2 branch of
        // onSuccess.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getMyReward"), this, 2).send();
    }

    @Override
    public void onSuccess(JSONObject json, int requestCode) {
        // Dispatches on the request code the call was created with, so each code must match the
        // branch that parses its reply.
        switch (requestCode) {
            case 0: {
                ResultBean result = ResponseParser.parseByType(json, 0);
                // A retCode of "0" counts as success; any other value shows the server message
                // instead.
                if (result.getRetCode().equals("0")) {
                    // The data payload is turned into a string and parsed again to read "code"; if
                    // that parse fails, inviteCode keeps its previous value (null the first time)
                    // and the flow still goes on.
                    String data = result.getData().toString();
                    try {
                        JSONObject obj = new JSONObject(data);
                        inviteCode = obj.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The code is shown and passed on first, then the two follow-up requests are
                    // fired and the loading view is set to state 4 at once; their replies come
                    // later and do not touch the loading state on success.
                    showInviteCode();
                    requestTotalShared();
                    requestMyReward();
                    loadingView.setLoadingState(4);
                } else {
                    // On failure neither follow-up request is sent, so the ranking and history
                    // stay empty until something calls refreshData.
                    loadingView.setLoadingState(2);
                    CustomToast.showToast(result.getRetMessage(), getActivity());
                }
            }
            break;
            case 1: {
                // Ranking reply, parsed with type 69 and cast to a list result.
                ResultListBean result = (ResultListBean) ResponseParser.parseByType(json, 69);
                if (result.getRetCode().equals("0")) {
                    rewardList = result.getListBean();
                    // The scrolling list appears only for more than three entries; e.g. five
                    // entries show the list and also fill the three podium slots, while exactly
                    // three fill only the podium.
                    rankingList.setVisibility(rewardList.size() > 3 ? View.VISIBLE : View.GONE);
                    if (rewardList.size() > 3) {
                        rankingAdapter = new RankingListAdapter(getActivity(), rewardList);
                        // Must run after rankingAdapter is assigned, because it reads the item
                        // count from that adapter.
                        adjustRankingHeight();
                        rankingList.setAdapter(rankingAdapter);
                    }
                    // Podium branches by size: three or more, two, one, none; each branch sets the
                    // visibility of all nine podium views, so a shorter reply after a longer one
                    // hides the slots left over from before.
                    if (rewardList.size() >= 3) {
                        RankingListBean first = (RankingListBean) rewardList.get(0);
                        RankingListBean second = (RankingListBean) rewardList.get(1);
                        RankingListBean third = (RankingListBean) rewardList.get(2);
                        imgFirst.setImageURI(ImageUtil.getOriginalImageUri(first.getImageUrl()));
                        imgSecond.setImageURI(ImageUtil.getOriginalImageUri(second.getImageUrl()));
                        imgThird.setImageURI(ImageUtil.getOriginalImageUri(third.getImageUrl()));
                        // The reward total is turned into a String before MoneyFormat.formatPrice
                        // formats it for display.
                        tvCashFirst.setText(MoneyFormat.formatPrice(
                                String.valueOf(first.getTotalReward())));
                        tvCashSecond.setText(MoneyFormat.formatPrice(
                                String.valueOf(second.getTotalReward())));
                        tvCashThird.setText(MoneyFormat.formatPrice(
                                String.valueOf(third.getTotalReward())));
                        tvNameFirst.setText(first.getNickName());
                        tvNameSecond.setText(second.getNickName());
                        tvNameThird.setText(third.getNickName());
                        imgFirst.setVisibility(View.VISIBLE);
                        imgSecond.setVisibility(View.VISIBLE);
                        imgThird.setVisibility(View.VISIBLE);
                        tvCashFirst.setVisibility(View.VISIBLE);
                        tvCashSecond.setVisibility(View.VISIBLE);
                        tvCashThird.setVisibility(View.VISIBLE);
                        tvNameFirst.setVisibility(View.VISIBLE);
                        tvNameSecond.setVisibility(View.VISIBLE);
                        tvNameThird.setVisibility(View.VISIBLE);
                    } else if (rewardList.size() == 2) {
                        RankingListBean first = (RankingListBean) rewardList.get(0);
                        RankingListBean second = (RankingListBean) rewardList.get(1);
                        imgFirst.setImageURI(ImageUtil.getOriginalImageUri(first.getImageUrl()));
                        imgSecond.setImageURI(ImageUtil.getOriginalImageUri(second.getImageUrl()));
                        tvCashFirst.setText(MoneyFormat.formatPrice(
                                String.valueOf(first.getTotalReward())));
                        tvCashSecond.setText(MoneyFormat.formatPrice(
                                String.valueOf(second.getTotalReward())));
                        tvNameFirst.setText(first.getNickName());
                        tvNameSecond.setText(second.getNickName());
                        imgFirst.setVisibility(View.VISIBLE);
                        imgSecond.setVisibility(View.VISIBLE);
                        imgThird.setVisibility(View.GONE);
                        tvCashFirst.setVisibility(View.VISIBLE);
                        tvCashSecond.setVisibility(View.VISIBLE);
                        tvCashThird.setVisibility(View.GONE);
                        tvNameFirst.setVisibility(View.VISIBLE);
                        tvNameSecond.setVisibility(View.VISIBLE);
                        tvNameThird.setVisibility(View.GONE);
                    } else if (rewardList.size() == 1) {
                        RankingListBean first = (RankingListBean) rewardList.get(0);
                        imgFirst.setImageURI(ImageUtil.getOriginalImageUri(first.getImageUrl()));
                        tvCashFirst.setText(MoneyFormat.formatPrice(
                                String.valueOf(first.getTotalReward())));
                        tvNameFirst.setText(first.getNickName());
                        imgFirst.setVisibility(View.VISIBLE);
                        imgSecond.setVisibility(View.GONE);
                        imgThird.setVisibility(View.GONE);
                        tvCashFirst.setVisibility(View.VISIBLE);
                        tvCashSecond.setVisibility(View.GONE);
                        tvCashThird.setVisibility(View.GONE);
                        tvNameFirst.setVisibility(View.VISIBLE);
                        tvNameSecond.setVisibility(View.GONE);
                        tvNameThird.setVisibility(View.GONE);
                    } else {
                        imgFirst.setVisibility(View.GONE);
                        imgSecond.setVisibility(View.GONE);
                        imgThird.setVisibility(View.GONE);
                        tvCashFirst.setVisibility(View.GONE);
                        tvCashSecond.setVisibility(View.GONE);
                        tvCashThird.setVisibility(View.GONE);
                        tvNameFirst.setVisibility(View.GONE);
                        tvNameSecond.setVisibility(View.GONE);
                        tvNameThird.setVisibility(View.GONE);
                    }
                } else {
                    // On failure only a toast is shown; views filled by an earlier reply stay as
                    // they were.
                    CustomToast.showToast(result.getRetMessage(), getActivity());
                }
            }
            break;
            case 2: {
                // Reward history reply, parsed with type 86; its object is cast to ShareBean.
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(json, 86);
                if ("0".equals(result.getRetCode())) {
                    shareBean = (ShareBean) result.getRetObj();
                    // The history list is shown only when there is at least one detail, and a new
                    // adapter is built for each reply.
                    if (shareBean.getRewardDetails().size() > 0) {
                        historyList.setVisibility(View.VISIBLE);
                        shareMoneyAdapter = new ShareMoneyAdapter(shareBean, getActivity());
                        historyList.setAdapter(shareMoneyAdapter);
                    } else {
                        historyList.setVisibility(View.GONE);
                    }
                    // The "more" button appears only past three details, e.g. four shows it and
                    // three hides it; it opens ShareHistoryActivity_.
                    if (shareBean.getRewardDetails().size() > 3) {
                        btnMore.setVisibility(View.VISIBLE);
                    } else {
                        btnMore.setVisibility(View.GONE);
                    }
                    // The total is set as returned by getTotalReward, without the MoneyFormat step
                    // used for the ranking.
                    tvMoney.setText(shareBean.getTotalReward());
                } else {
                    CustomToast.showToast(result.getRetMessage(), getActivity());
                }
            }
            break;
        }
    }

    @Override
    public void onError(String errMessage, int requestCode) {
        // Only codes 0 and 1 change the loading view (to state 1); an error on code 2 matches no
        // case and changes nothing.
        switch (requestCode) {
            case 0: {
                loadingView.setLoadingState(1);
            }
            break;
            case 1: {
                loadingView.setLoadingState(1);
            }
            break;
        }
    }

    private void showInviteCode() {
        // The cast below needs the host activity to be a ShareActivity, or it throws
        // ClassCastException.
        tvInviteCode.setText(inviteCode);
        ((ShareActivity) getActivity()).shareInvite(inviteCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the social SSO handler registered for this request code in
        // ShareHelper.socialService; codes with no handler are ignored.
        UMSsoHandler ssoHandler = ShareHelper.socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void adjustRankingHeight() {
        // Height is 51dp per row times the row count, e.g. five rows give dpToPx(51) * 5, so the
        // list is sized to show every row.
        int size = rankingAdapter.getItemCount();
        int height = ScreenUtils.dpToPx(51.0F) * size;
        if (rankingAdapter != null) {
            ViewGroup.LayoutParams params = rankingList.getLayoutParams();
            params.height = height;
            rankingList.setLayoutParams(params);
        }
    }

    /**
     * Reloads history (code 2) and ranking (code 1) using the invite code already held; it does
     * not request the code again.
     */
    public void refreshData(){
        requestMyReward();
        requestTotalShared();
    }

}
