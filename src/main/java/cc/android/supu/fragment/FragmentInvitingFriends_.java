/*
 * Extends FragmentInvitingFriends to bind its views and click handlers and then call init. The
 * order matches the sibling binding class. onCreate registers this fragment with its own notifier,
 * and onViewCreated fires it. onViewChanged then assigns the fields by id, sets a listener holding
 * this fragment on each clickable view that exists, and calls init last. findViewById works only
 * while the view kept from onCreateView is alive. The nested builder creates instances that carry
 * the collected arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentInvitingFriends_
    extends FragmentInvitingFriends
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it collects the registration from onCreate and is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null outside the span from onCreateView to onDestroyView, so findViewById then returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old notifier is swapped out and restored around super.onCreate, so this fragment
        // registers only with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a view supplied by the superclass and otherwise inflates the layout without
        // attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_inviting_friends, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that later lookups cannot reach views from the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings run here, once the view exists, which is after onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentInvitingFriends_.InvitingFriendsBuilder builder() {
        return new FragmentInvitingFriends_.InvitingFriendsBuilder();
    }

    /**
     * Looks up every view field by id and null-checks each clickable view before setting its
     * listener. ruleView and loadingView are fields, so their checks use the values just assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        rankingList = ((RecyclerView) hasViews.findViewById(R.id.rv_ranking_list));
        ruleView = ((TextView) hasViews.findViewById(R.id.tv_detail_rule));
        responseView = ((TextView) hasViews.findViewById(R.id.tv_response));
        hintView = ((TextView) hasViews.findViewById(R.id.tv_text));
        if (ruleView != null) {
            ruleView.setOnClickListener(new InvitingFriendsRuleClickListener(this));
        }
        View view_rl_share_wx = hasViews.findViewById(R.id.rl_share_wx);
        if (view_rl_share_wx != null) {
            view_rl_share_wx.setOnClickListener(new InvitingFriendsWxClickListener(this));
        }
        View view_rl_share_wx_circle = hasViews.findViewById(R.id.rl_share_wx_circle);
        if (view_rl_share_wx_circle != null) {
            view_rl_share_wx_circle.setOnClickListener(new InvitingFriendsWxCircleClickListener(this));
        }
        View view_rl_share_sina = hasViews.findViewById(R.id.rl_share_sina);
        if (view_rl_share_sina != null) {
            view_rl_share_sina.setOnClickListener(new InvitingFriendsSinaClickListener(this));
        }
        View view_rl_share_tencent = hasViews.findViewById(R.id.rl_share_tencent);
        if (view_rl_share_tencent != null) {
            view_rl_share_tencent.setOnClickListener(new InvitingFriendsTencentClickListener(this));
        }
        View view_rl_scan_code = hasViews.findViewById(R.id.rl_scan_code);
        if (view_rl_scan_code != null) {
            view_rl_scan_code.setOnClickListener(new InvitingFriendsScanClickListener(this));
        }
        if (loadingView != null) {
            loadingView.setOnClickListener(new InvitingFriendsLoadingClickListener(this));
        }
        // Called after all bindings, because init uses loadingView and rankingList straight away.
        init();
    }

    /**
     * build returns this subclass so that binding happens, and passes it the builder's args.
     */
    public static class InvitingFriendsBuilder
        extends FragmentBuilder
    {


        @Override
        public FragmentInvitingFriends build() {
            FragmentInvitingFriends_ fragment_ = new FragmentInvitingFriends_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
