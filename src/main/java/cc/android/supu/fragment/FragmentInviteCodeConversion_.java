/*
 * Extends FragmentInviteCodeConversion to bind its views and click handlers and then call init.
 * onCreate registers this fragment with its own notifier, and onViewCreated fires that notifier
 * once the view exists. That calls onViewChanged, which looks the fields up by id, sets a listener
 * object holding this fragment on each clickable view it finds, and calls init last. findViewById
 * searches only the view kept from onCreateView. The nested builder creates instances that carry
 * the collected arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentInviteCodeConversion_
    extends FragmentInviteCodeConversion
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the registration made in onCreate until onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the fragment view; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out and restored around super.onCreate, so the
        // registration lands only in this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists or after it is destroyed, every lookup returns null, and
        // onViewChanged would then set the fields to null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept; otherwise the layout is inflated without
        // attaching it to container, which is how a fragment view must be created.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_invite_code_conversion, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that lookups stop finding views from the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings run only here, after super, when the view is in place for findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentInviteCodeConversion_.InviteCodeConversionBuilder builder() {
        return new FragmentInviteCodeConversion_.InviteCodeConversionBuilder();
    }

    /**
     * A view missing from the layout gives null, so each clickable view is checked before a
     * listener is set. loadingView gets a plain click listener here, and initShareViews adds a
     * separate error-click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        inviteCodeInput = ((EditText) hasViews.findViewById(R.id.et_response));
        submitButton = ((Button) hasViews.findViewById(R.id.button_submit));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading_code));
        contentView = ((TextView) hasViews.findViewById(R.id.tv_context));
        View view_detail_rule = hasViews.findViewById(R.id.tv_detail_rule);
        if (view_detail_rule != null) {
            view_detail_rule.setOnClickListener(new InviteCodeRuleClickListener(this));
        }
        View view_share_wx = hasViews.findViewById(R.id.rl_share_wx);
        if (view_share_wx != null) {
            view_share_wx.setOnClickListener(new InviteCodeWxClickListener(this));
        }
        View view_share_wx_circle = hasViews.findViewById(R.id.rl_share_wx_circle);
        if (view_share_wx_circle != null) {
            view_share_wx_circle.setOnClickListener(new InviteCodeWxCircleClickListener(this));
        }
        View view_share_sina = hasViews.findViewById(R.id.rl_share_sina);
        if (view_share_sina != null) {
            view_share_sina.setOnClickListener(new InviteCodeSinaClickListener(this));
        }
        View view_share_tencent = hasViews.findViewById(R.id.rl_share_tencent);
        if (view_share_tencent != null) {
            view_share_tencent.setOnClickListener(new InviteCodeTencentClickListener(this));
        }
        View view_scan_code = hasViews.findViewById(R.id.rl_scan_code);
        if (view_scan_code != null) {
            view_scan_code.setOnClickListener(new InviteCodeScanClickListener(this));
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new InviteCodeSubmitClickListener(this));
        }
        if (loadingView != null) {
            loadingView.setOnClickListener(new InviteCodeLoadingClickListener(this));
        }
        // Runs after all bindings, because init reads loadingView, the text views and the button.
        init();
    }

    /**
     * build returns this subclass so that the view binding happens, and passes it the arguments
     * collected in args.
     */
    public static class InviteCodeConversionBuilder
        extends FragmentBuilder
    {


        @Override
        public FragmentInviteCodeConversion build() {
            FragmentInviteCodeConversion_ fragment_ = new FragmentInviteCodeConversion_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
