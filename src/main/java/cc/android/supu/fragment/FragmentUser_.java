/*
 * Subclass of the user fragment that binds its views through the AndroidAnnotations notifier
 * mechanism. onCreate installs this instance's notifier long enough to register itself.
 * onCreateView keeps the root view, and onViewCreated fires the notifier. onViewChanged then fills
 * the parent's view fields, attaches click listeners and finally calls init. findViewById searches
 * only that stored root, so lookups outside the view's lifetime return null. The nested builder
 * creates instances that carry the builder's arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentUser_
    extends FragmentUser
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView, and the only place findViewById searches. It is cleared in
     * onDestroyView so the old view hierarchy is not kept after the view is destroyed.
     */
    private View rootView;
    /**
     * Per-instance notifier. The registration made during onCreate goes here, and
     * notifyViewChanged on it later delivers onViewChanged to this fragment.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier installed before. This instance's notifier stays
        // current only for the registration and super.onCreate, and the previous one is restored
        // afterwards so other instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        // The parent's onCreate runs while this instance's notifier is still installed.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root returned by the parent class takes precedence. fragment_user is inflated only
        // when the parent returns null, with attachToRoot false so the framework adds it to the
        // container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(cc.android.supu.R.layout.fragment_user, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root reference is dropped before the parent's teardown. From here on, findViewById
        // returns null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Adds this fragment to whichever notifier is currently installed, which onCreate arranges
        // to be this instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after super.onViewCreated, so the fields are bound once the
        // parent has handled the new view. This fragment is passed as the HasViews, so the lookups
        // go through findViewById above.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call. Arguments set on it end up on the created fragment.
     */
    public static FragmentUser_.FragmentUserBuilder builder() {
        return new FragmentUser_.FragmentUserBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up under the stored root and cast. An id missing from the layout
        // leaves its field null, and the null checks before setOnClickListener below allow for
        // that.
        giftIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_gift));
        vipIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_choujiang));
        addressLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_to_evaluation));
        noReceiptIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_NoReceipt));
        userNameView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_user_name));
        toEvaluateIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_to_evaluation));
        headLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.view_head));
        levelIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_user_level));
        topDivider = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_1));
        messageCountText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_num));
        authIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_auth));
        authLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_auth));
        noReceiptLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_collection));
        contentLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.view_main));
        collectionLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_collection));
        messageIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_message));
        userScoreView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_user_score));
        sendLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_gift));
        messageLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_message));
        evaluateLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_to_evaluation));
        giftLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_pay_count));
        receiveLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_address));
        loginHintText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_login));
        authLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_auth));
        titleText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.title));
        unpayIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_pay_count));
        collectionLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_message));
        payLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_pay_count));
        titleBar = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.view_title));
        couponsLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_NoReceipt));
        exitLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_exit));
        addressIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_address));
        noReceiptLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_NoReceipt));
        sendLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_send_count));
        ticketLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_exit));
        levelText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_level));
        bottomDivider = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_2));
        giftLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_gift));
        avatarView = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.menu_img_head));
        orderIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_order));
        addressLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_address));
        couponsLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_coupons));
        payLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_order));
        orderLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_order));
        exitIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_exit));
        evaluateLabel = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_coupons));
        collectionIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_collection));
        couponsIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_coupons));
        // Views used only as click targets are fetched into locals, not fields. A listener is
        // attached only when that id exists in the inflated layout.
        View view_ = hasViews.findViewById(cc.android.supu.R.id.btn_setting);
        if (view_ != null) {
            view_.setOnClickListener(new FragmentUserSettingClickListener(this));
        }
        View view1_ = hasViews.findViewById(cc.android.supu.R.id.btn_more);
        if (view1_ != null) {
            view1_.setOnClickListener(new FragmentUserMoreClickListener(this));
        }
        View view2_ = hasViews.findViewById(cc.android.supu.R.id.menu_pay_count);
        if (view2_ != null) {
            view2_.setOnClickListener(new FragmentUserPayCountClickListener(this));
        }
        View view3_ = hasViews.findViewById(cc.android.supu.R.id.menu_NoReceipt);
        if (view3_ != null) {
            view3_.setOnClickListener(new FragmentUserNoReceiptClickListener(this));
        }
        View view4_ = hasViews.findViewById(cc.android.supu.R.id.menu_to_evaluation);
        if (view4_ != null) {
            view4_.setOnClickListener(new FragmentUserToEvaluationClickListener(this));
        }
        // Views already held in fields reuse those references instead of a second lookup. Each
        // gets its own listener instance holding this fragment.
        if (orderLayout!= null) {
            orderLayout.setOnClickListener(new FragmentUserOrderClickListener(this));
        }
        if (couponsLayout!= null) {
            couponsLayout.setOnClickListener(new FragmentUserCouponsClickListener(this));
        }
        if (addressLayout!= null) {
            addressLayout.setOnClickListener(new FragmentUserAddressClickListener(this));
        }
        if (collectionLayout!= null) {
            collectionLayout.setOnClickListener(new FragmentUserCollectionClickListener(this));
        }
        if (authLayout!= null) {
            authLayout.setOnClickListener(new FragmentUserAuthClickListener(this));
        }
        if (messageLayout!= null) {
            messageLayout.setOnClickListener(new FragmentUserMessageClickListener(this));
        }
        if (avatarView!= null) {
            avatarView.setOnClickListener(new FragmentUserAvatarClickListener(this));
        }
        if (exitLayout!= null) {
            exitLayout.setOnClickListener(new FragmentUserExitClickListener(this));
        }
        // The send-count menu is another local lookup with the same null guard, so a layout
        // without it simply gets no listener.
        View view5_ = hasViews.findViewById(cc.android.supu.R.id.menu_send_count);
        if (view5_ != null) {
            view5_.setOnClickListener(new FragmentUserSendCountClickListener(this));
        }
        // The vip icon field is also made clickable, after the same null check as the layouts
        // above.
        if (vipIcon!= null) {
            vipIcon.setOnClickListener(new FragmentUserVipClickListener(this));
        }
        // init runs last, once every field lookup has finished and every listener is attached.
        // Fields whose ids were not found are still null at that point.
        init();
    }

    /**
     * Builder for this fragment. Its arguments bundle comes from the FragmentBuilder base and is
     * handed to each created instance.
     */
    public static class FragmentUserBuilder
        extends FragmentBuilder<FragmentUser_.FragmentUserBuilder, FragmentUser>
    {


        @Override
        public FragmentUser build() {
            // Delegates to createFragment, so both methods return a fresh FragmentUser_ typed as
            // FragmentUser.
            return createFragment();
        }

        public FragmentUser createFragment() {
            // A new instance is created on every call. Repeated builds share the same args bundle
            // reference.
            FragmentUser_ fragment_ = new FragmentUser_();
            // The arguments are attached before the fragment is returned, so they are in place
            // before it is added anywhere.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
