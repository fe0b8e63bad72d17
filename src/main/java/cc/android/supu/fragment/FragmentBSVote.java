/*
 * Shows a two-column grid of vote entries for a baby show, with pull-to-refresh, paged loading and
 * a vote action. On first view it takes the show from the hosting BabyShowActivity, or fetches the
 * show and stores it back there, and then requests the vote list. Each request passes this
 * fragment as its callback along with a code, and onSuccess and onError switch on that code. The
 * shared pager, page and votePosition fields carry state from a request to its reply. Voting needs
 * a login, so a vote made while logged out opens the login screen and resumes in onLoginResult.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.activity.BabyShowActivity;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.adapter.BSVoteingAdapter;
import cc.android.supu.bean.BSVoteBean;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.BabyVoteBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_bs_vote)
public class FragmentBSVote extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {

    /**
     * Request code for the login screen; the result handler is bound to this same code, so both
     * must change together.
     */
    private static final int REQUEST_CODE_LOGIN = 100;
    /**
     * Callback codes tag each request so its reply reaches the matching case in onSuccess and
     * onError: 0 is a first page or refresh, 1 a following page, 2 the show lookup and 3 a vote.
     */
    private static final int CALLBACK_LOAD_DATA = 0;
    private static final int CALLBACK_LOAD_MORE = 1;
    private static final int CALLBACK_BABY_SHOW = 2;
    private static final int CALLBACK_ADD_VOTES = 3;

    @ViewById
    PtrFrameLayout refreshLayout;
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    LoadingView loadingView;

    private BSVoteingAdapter adapter;
    private LoadingDialog dialog;
    private GridLayoutManager layoutManager;

    /**
     * Must be set before loadVoteList runs, because the list request reads its show id.
     */
    BabyShowBean babyShow;

    /**
     * Holds every loaded entry. Load-more replies are merged into it and votes change its items in
     * place, so it must stay the instance the adapter was built with.
     */
    PagerBean<BSVoteBean> pager;
    /**
     * Page number sent with each list request; a refresh resets it to 1.
     */
    int page = 1;

    /**
     * List index of the entry being voted for, kept across the login detour; it is -1 until the
     * first vote.
     */
    private int votePosition = -1;

    @AfterViews
    void init() {
        // Views are set up before any request is sent, so reply handlers find the dialog and
        // layout manager ready.
        setupViews();
        // The cast requires the host to be a BabyShowActivity; a show it already holds saves a
        // network round trip.
        babyShow = ((BabyShowActivity) getActivity()).getBabyShow();
        if (babyShow == null) {
            // With no show yet, the list load waits for the show reply, whose success case calls
            // loadVoteList.
            loadBabyShow();
        } else {
            loadVoteList(CALLBACK_LOAD_DATA);
        }
    }

    private void setupViews() {
        dialog = new LoadingDialog(getActivity());
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new BSVoteRefreshHandler(this));
        // Two columns scrolling vertically; the same manager is later handed to each new adapter.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new BSVoteScrollListener(this, refreshLayout));
        loadingView.setTextError("暂无投票人选，快快报名参加吧！");
        // The empty-state drawable follows the theme setting, using the night variant when themes
        // are supported.
        if (AppPrefs.getInstance().isThemeSupported()) {
            loadingView.setDrawableEmptyRes(R.mipmap.icon_vote_empty_night);
        } else {
            loadingView.setDrawableEmptyRes(R.mipmap.icon_vote_empty);
        }
        loadingView.setOnErrorClickListener(new BSVoteRetryListener(this));
    }

    /**
     * Posts the list request for the current show and page. The reply returns to onSuccess or
     * onError with callbackCode, which decides whether it replaces the list or extends it.
     */
    final void loadVoteList(int callbackCode) {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/", "getBabyList"), ApiEndpoints.babyShowParams(babyShow.getBabyShowId(), page), this, callbackCode).send();
    }

    final void loadBabyShow() {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/", "getBabyShow"), this, CALLBACK_BABY_SHOW).send();
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from the first page and takes the replace path, so the adapter is
        // rebuilt.
        page = 1;
        loadVoteList(CALLBACK_LOAD_DATA);
    }

    @Override
    public void onSuccess(JSONObject object, int callbackCode) {
        // Replies can arrive after the fragment's activity is gone or finishing; view work is
        // skipped then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refreshLayout.refreshComplete();
        switch (callbackCode) {
            case CALLBACK_LOAD_DATA:
                ResultSingleBean pagerBean = (ResultSingleBean) ResponseParser.parseByType(object, 51);
                if ("0".equals(pagerBean.getRetCode())) {
                    pager = ((BabyVoteBean) pagerBean.getRetObj()).getPagerInfo();
                    // A fresh adapter is built on each first-page reply, so previously loaded
                    // pages are dropped.
                    adapter = new BSVoteingAdapter(pager, this, layoutManager);
                    // The loading view takes state 3 when the total is zero, and 4 otherwise.
                    if (pager.getTotal() == 0) {
                        loadingView.setLoadingState(3);
                    } else {
                        loadingView.setLoadingState(4);
                    }
                    // Load-more is on only when the total reaches 20: a total of 15 fits in one
                    // page and turns it off, while 45 turns it on.
                    if (pager.getTotal() < 20) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    adapter.setListener(new BSVoteItemClickListener(this));
                    adapter.setFooterVisible(false);
                    recyclerView.setAdapter(adapter);
                } else {
                    // On a server error an existing list is kept and only a toast is shown; the
                    // loading view takes state 2 only when nothing is listed.
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                    CustomToast.showToast(pagerBean.getRetMessage(), getActivity());
                }
                break;
            case CALLBACK_BABY_SHOW:
                ResultSingleBean babyShowBean = (ResultSingleBean) ResponseParser.parseByType(object, 52);
                if ("0".equals(babyShowBean.getRetCode())) {
                    // The fetched show is also stored on the host activity, and then the list
                    // request follows, which depends on it.
                    babyShow = (BabyShowBean) babyShowBean.getRetObj();
                    ((BabyShowActivity) getActivity()).setBabyShow(babyShow);
                    loadVoteList(CALLBACK_LOAD_DATA);
                } else {
                    loadingView.setLoadingState(2);
                }
                break;
            case CALLBACK_LOAD_MORE:
                ResultSingleBean listBean = (ResultSingleBean) ResponseParser.parseByType(object, 51);
                if ("0".equals(listBean.getRetCode())) {
                    PagerBean<BSVoteBean> retPager = ((BabyVoteBean) listBean.getRetObj()).getPagerInfo();
                    // A page with fewer than 20 entries is treated as the last one: 7 returned
                    // items stop further loading, while 20 keep it on.
                    if (retPager.getList().size() < 20) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    // Entries are appended to the shared pager, and finishUpdate redraws the
                    // adapter built on it.
                    pager.addPager(retPager);
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                } else {
                    // After a failed page, page is lowered by one and the footer is hidden so the
                    // list can ask again.
                    --page;
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                    CustomToast.showToast(listBean.getRetMessage(), getActivity());
                }
                break;
            case CALLBACK_ADD_VOTES:
                dialog.dismiss();
                ResultBean resultBean = ResponseParser.parseByType(object, 0);
                if ("0".equals(resultBean.getRetCode())) {
                    CustomToast.showToast(resultBean.getRetMessage(), getActivity());
                    // The count is raised locally instead of reloading the list. votes must be a
                    // decimal string, so "12" becomes "13", and votePosition must still point at
                    // the entry that was voted for.
                    int votes = Integer.valueOf(pager.getList().get(votePosition).getVotes());
                    pager.getList().get(votePosition).setVotes((votes + 1) + "");
                    adapter.finishUpdate();
                } else {
                    CustomToast.showToast(resultBean.getRetMessage(), getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String message, int callbackCode) {
        refreshLayout.refreshComplete();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (callbackCode) {
            case CALLBACK_LOAD_DATA:
                // A failed first load shows state 1 only when nothing is listed; otherwise the
                // current list stays on screen.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                break;
            case CALLBACK_LOAD_MORE:
                // As with a failed server reply, page is lowered by one and the footer is hidden.
                --page;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                CustomToast.showToast(message, getActivity());
                break;
            case CALLBACK_ADD_VOTES:
                dialog.dismiss();
                CustomToast.showToast(message, getActivity());
                break;
            case CALLBACK_BABY_SHOW:
                loadingView.setLoadingState(1);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the position first, so a vote that needs a login can still be sent from
     * onLoginResult. When logged in, it shows the progress dialog and sends the vote, whose reply
     * is handled under CALLBACK_ADD_VOTES.
     */
    public void vote(int position) {
        votePosition = position;
        if (AppPrefs.getInstance().isLoggedIn()) {
            dialog.setMessage("投票中...");
            dialog.show();
            new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/", "addVotes"), ApiEndpoints.babyIdParams(pager.getList().get(position).getBabyID()), this, CALLBACK_ADD_VOTES).send();
        } else {
            LoginActivity_.intent(this).startForResult(REQUEST_CODE_LOGIN);
        }
    }

    @OnActivityResult(REQUEST_CODE_LOGIN)
    void onLoginResult(int result, Intent data) {
        if (AppPrefs.getInstance().isLoggedIn()) {
            dialog.setMessage("投票中...");
            dialog.show();
            new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/", "addVotes"), ApiEndpoints.babyIdParams(pager.getList().get(votePosition).getBabyID()), this, CALLBACK_ADD_VOTES).send();
        }
    }
}
