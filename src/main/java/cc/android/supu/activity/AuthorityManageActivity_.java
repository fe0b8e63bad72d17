/*
 * A subclass of AuthorityManageActivity that binds its text fields and row click listeners once a
 * layout is set, through the AndroidAnnotations view-change notifier. onCreate makes this
 * instance's notifier current only around init and super.onCreate, so the listener registration
 * lands on it, and then sets activity_authority. Each setContentView overload fires the notifier,
 * which runs onViewChanged to look up the views, attach one listener per row and call setup. The
 * nested builder makes intents that open this subclass from a Context or from either kind of
 * fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthorityManageActivity_ extends AuthorityManageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; onViewChanged is registered on it during onCreate and fired by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one, so registrations made in init and
        // super.onCreate go to it; the previous notifier is put back right after, so the swap does
        // not carry over to other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored and goes through the override below, which
        // is what starts the view binding.
        setContentView(cc.android.supu.R.layout.activity_authority);
    }

    private void init(Bundle savedInstanceState) {
        // Must run while onViewChangedNotifier_ is current; registered at any other time,
        // onViewChanged would never be called for this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets findViewById in onViewChanged see the new
        // views; a second setContentView call rebinds every field and listener and calls setup
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AuthorityManageActivity_.AuthorityManageIntentBuilder createIntentBuilder(Context context) {
        return new AuthorityManageActivity_.AuthorityManageIntentBuilder(context);
    }

    public static AuthorityManageActivity_.AuthorityManageIntentBuilder createIntentBuilder(Fragment fragment) {
        return new AuthorityManageActivity_.AuthorityManageIntentBuilder(fragment);
    }

    public static AuthorityManageActivity_.AuthorityManageIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new AuthorityManageActivity_.AuthorityManageIntentBuilder(fragment);
    }

    /**
     * Only the support-fragment form has an intent alias here; callers holding a Context or a
     * platform fragment use createIntentBuilder.
     */
    public static AuthorityManageActivity_.AuthorityManageIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return createIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the framework does not route the back key to
        // onBackPressed, so the first non-repeated press calls it here; the event still goes on to
        // super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes whatever the current layout holds under its id, and stays null if the
        // id is absent.
        emailText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_email));
        zfbAuthText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_zfb_auth));
        mobileText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_mobile));
        tecentText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_tecent));
        wechatAuthText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_wechat_auth));
        sinaAuthText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_sina_auth));
        tecentAuthText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_tecent_auth));
        sinaText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_sina));
        wechatText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_wechat));
        zfbText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_zfb));
        {
            // Each row is looked up on its own, and a null result only skips that row's listener,
            // so a layout without a row still binds the others.
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_mobile);
            if (view!= null) {
                view.setOnClickListener(new AuthorityManageClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_email);
            if (view!= null) {
                view.setOnClickListener(new EmailAuthClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_sina);
            if (view!= null) {
                view.setOnClickListener(new SinaAuthClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_zfb);
            if (view!= null) {
                view.setOnClickListener(new ZfbAuthClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_tecent);
            if (view!= null) {
                view.setOnClickListener(new TecentAuthClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_wechat);
            if (view!= null) {
                view.setOnClickListener(new WechatAuthClickListener(this));
            }
        }
        // setup runs last, after every field and listener is set, so it can rely on them.
        setup();
    }

    public static class AuthorityManageIntentBuilder
        extends ActivityIntentBuilder<AuthorityManageActivity_.AuthorityManageIntentBuilder>
    {

        /**
         * At most one of these is set, chosen by the constructor; both stay null when the builder
         * is made from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AuthorityManageIntentBuilder(Context context) {
            super(context, AuthorityManageActivity_.class);
        }

        public AuthorityManageIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), AuthorityManageActivity_.class);
            this.fragment = fragment;
        }

        public AuthorityManageIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AuthorityManageActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from the fragment that made the builder sends the result to that fragment's
            // onActivityResult; the support fragment is checked first, then the platform one, and
            // only if both are null does the base builder start from its context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
