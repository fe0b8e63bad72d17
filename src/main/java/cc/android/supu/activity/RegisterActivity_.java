/*
 * Subclass of RegisterActivity that reads the type, mBundle and successId extras, binds the pager,
 * header views and click handlers, and provides a builder for launching it. onCreate makes this
 * instance's notifier current, registers itself and reads the extras before the base onCreate. It
 * then restores the old notifier and sets the layout. The setContentView overloads fire the
 * notifier, so onViewChanged fills the fields and calls initViews, which needs all of them.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
    extends RegisterActivity
    implements HasViews, OnViewChangedListener
{

    public final static String TYPE_EXTRA = "type";
    public final static String MBUNDLE_EXTRA = "mBundle";
    /**
     * The key is "successID" with a capital D, so senders must use this constant rather than the
     * field name.
     */
    public final static String SUCCESS_ID_EXTRA = "successID";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initViewListener reaches this instance's notifier only while it is
        // current, between these two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are read before super.onCreate, so type and mBundle are set before the base class
        // and initViews use them.
        initViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the overridden setContentView even after
        // the previous notifier is restored.
        setContentView(R.layout.activity_register);
    }

    private void initViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the base call so the lookups find the new views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterActivity_.RegisterIntentBuilder intent(Context context) {
        return new RegisterActivity_.RegisterIntentBuilder(context);
    }

    public static RegisterActivity_.RegisterIntentBuilder intent(Fragment fragment) {
        return new RegisterActivity_.RegisterIntentBuilder(fragment);
    }

    public static RegisterActivity_.RegisterIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new RegisterActivity_.RegisterIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key fallback below SDK level 5, for a non-repeated press only; super still gets the
        // event.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field is null when the layout lacks its id; setupPager in the base class uses pager,
        // titleView3, bindLayout and loginButton without checks.
        bindLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_bind));
        backButton = ((ImageView) hasViews.findViewById(R.id.img_back));
        titleView3 = ((TextView) hasViews.findViewById(R.id.tv_title));
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        loginButton = ((ImageView) hasViews.findViewById(R.id.img_login));
        // A listener is attached only when the view exists, so a layout without that id skips it
        // rather than throwing.
        View view_registerTextview = hasViews.findViewById(R.id.register_textview);
        if (view_registerTextview != null) {
            view_registerTextview.setOnClickListener(new RegisterActivityClickListener(this));
        }
        if (backButton != null) {
            backButton.setOnClickListener(new RegisterActivityBackClickListener(this));
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new RegisterActivityLoginClickListener(this));
        }
        // Called last so the pager setup sees every bound field.
        initViews();
    }

    private void initExtras() {
        // A missing bundle or key keeps the field's earlier value; type then stays 0, which
        // setupPager treats like 1.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = ((int) extras_.getInt(TYPE_EXTRA));
            }
            if (extras_.containsKey(MBUNDLE_EXTRA)) {
                mBundle = extras_.getBundle(MBUNDLE_EXTRA);
            }
            if (extras_.containsKey(SUCCESS_ID_EXTRA)) {
                successId = ((int) extras_.getInt(SUCCESS_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras for a replacement intent; views and the pager are not rebuilt.
        initExtras();
    }

    public static class RegisterIntentBuilder
        extends ActivityIntentBuilder<RegisterActivity_.RegisterIntentBuilder>
    {

        /**
         * At most one fragment field is set, by the matching constructor; both stay null for a
         * Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RegisterIntentBuilder(Context context) {
            super(context, RegisterActivity_.class);
        }

        public RegisterIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            this.fragment = fragment;
        }

        public RegisterIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routes the result to the launching support fragment, else the platform fragment,
            // else the context through the base builder.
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

        public RegisterActivity_.RegisterIntentBuilder type(int type) {
            // Each setter writes under the same key that initExtras reads, returning the builder
            // for chaining, e.g. intent(ctx).type(2).start().
            return super.extra(TYPE_EXTRA, type);
        }

        public RegisterActivity_.RegisterIntentBuilder mBundle(Bundle mBundle) {
            return super.extra(MBUNDLE_EXTRA, mBundle);
        }

        public RegisterActivity_.RegisterIntentBuilder successId(int successId) {
            return super.extra(SUCCESS_ID_EXTRA, successId);
        }

    }

}
