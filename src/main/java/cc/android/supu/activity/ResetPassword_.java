/*
 * Extends ResetPassword with its AndroidAnnotations wiring. It reads the memberId extra into
 * account, binds the layout's views and click listeners, and builds intents that open this screen.
 * During onCreate it installs its own view-change notifier, registers itself, loads the extra,
 * runs the base onCreate, then restores the previous notifier before inflating the layout. Every
 * setContentView overload then fires that notifier, so onViewChanged fills the view fields and
 * calls initViews. The nested builder targets this class and starts it from a context, a platform
 * fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPassword_
    extends ResetPassword
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during init_. Each setContentView overload fires it, so view
     * lookup happens right after inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String MEMBER_ID_EXTRA = "memberId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ attaches to whichever notifier is current, so this one
        // must be swapped in first and the caller's restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate, so account is already set from the intent extras when
        // that code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged through the overridden setContentView, so the view
        // fields stay unset until this call returns.
        setContentView(R.layout.activity_resetpassword);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        validateInput();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ResetPassword_.ResetPasswordIntentBuilder intentBuilder(Context context) {
        return new ResetPassword_.ResetPasswordIntentBuilder(context);
    }

    public static ResetPassword_.ResetPasswordIntentBuilder intentBuilder(Fragment fragment) {
        return new ResetPassword_.ResetPasswordIntentBuilder(fragment);
    }

    public static ResetPassword_.ResetPasswordIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ResetPassword_.ResetPasswordIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated back key press is routed to onBackPressed here;
        // the event still goes on to the base onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, so these fields take whatever is
        // found. Listeners are attached below only to views that exist.
        eyeButton1 = ((ImageView) hasViews.findViewById(R.id.login_eye1));
        confirmPassword = ((EditText) hasViews.findViewById(R.id.confirmat_password));
        firstPassword = ((EditText) hasViews.findViewById(R.id.first_password));
        eyeButton2 = ((ImageView) hasViews.findViewById(R.id.login_eye2));
        {
            View view = hasViews.findViewById(R.id.button_confirm);
            if (view!= null) {
                view.setOnClickListener(new ResetPasswordClickListener(this));
            }
        }
        if (eyeButton2!= null) {
            eyeButton2.setOnClickListener(new ResetPasswordConfirmEyeClickListener(this));
        }
        if (eyeButton1!= null) {
            eyeButton1.setOnClickListener(new ResetPasswordFirstEyeClickListener(this));
        }
        // Called last so initViews sees every field and listener in place.
        initViews();
    }

    /**
     * Copies the memberId extra into account. If there is no extras bundle, or no such key,
     * account keeps its current value; a key mapped to null sets it to null.
     */
    private void validateInput() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey(MEMBER_ID_EXTRA)) {
            account = ((String) extras_.getString(MEMBER_ID_EXTRA));
        }
    }

    /**
     * Re-reads the extras so a replacement intent's memberId overwrites account.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        validateInput();
    }

    public static class ResetPasswordIntentBuilder
        extends ActivityIntentBuilder<ResetPassword_.ResetPasswordIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ResetPasswordIntentBuilder(Context context) {
            super(context, ResetPassword_.class);
        }

        public ResetPasswordIntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context for the intent.
            super(fragment.getActivity(), ResetPassword_.class);
            this.fragment = fragment;
        }

        public ResetPasswordIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ResetPassword_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through a fragment (support first, then platform) delivers the result to
            // that fragment's onActivityResult. With neither set, the base builder starts the
            // activity from the context.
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

        public ResetPassword_.ResetPasswordIntentBuilder memberId(String memberId) {
            // Stores the value under the same key that MEMBER_ID_EXTRA names, which validateInput
            // reads back.
            return super.extra("memberId", memberId);
        }

        /**
         * Alias of memberId that writes the same key.
         */
        public ResetPassword_.ResetPasswordIntentBuilder account(String memberId) {
            return memberId(memberId);
        }

    }

}
