/*
 * Binds LoginActivity's views, click handlers and boolean intent extras, and builds intents that
 * open it from a context or fragment. onCreate makes this instance's notifier current, then
 * registers itself and injects extras before super.onCreate. It then restores the previous
 * notifier and sets the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged: views go into the inherited fields, listeners are attached, and setUp runs last.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by IntentBuilder_.fromPush when writing and injectExtras_ when reading, so both
     * sides use the same string.
     */
    public final static String FROM_PUSH_EXTRA = "fromPush";
    public final static String RETURN_RESULT_EXTRA = "returnResult";
    /**
     * Notifier owned by this instance; onCreate makes it current so the listener registered in
     * init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is put back after
        // super.onCreate so the swap lasts only through initialization.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so fromPush and returnResult already hold the intent's
        // values when LoginActivity.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies after inflation, so onViewChanged and setUp run
        // only once the layout exists and after super.onCreate.
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies after the base call, so views are rebound however the content is set,
     * and again if it is set a second time.
     */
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

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key's first press (repeat count 0) calls onBackPressed
        // directly; the event is still passed to super either way.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an ID absent from the layout, so the field becomes null
        // and the null checks below skip that listener.
        inputEdit = ((EditText) hasViews.findViewById(R.id.login_account));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.login_pwd));
        rememberCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_login_red));
        passwordEyeIcon = ((ImageView) hasViews.findViewById(R.id.login_eye));
        {
            View view = hasViews.findViewById(R.id.button_login);
            if (view!= null) {
                view.setOnClickListener(new LoginClickListener(this));
            }
        }
        {
            // The shown listeners of this kind, such as LoginRegisterClickListener, forward the
            // clicked view to onViewClick.
            View view = hasViews.findViewById(R.id.tv_register);
            if (view!= null) {
                view.setOnClickListener(new LoginRegisterClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_forgetpwd);
            if (view!= null) {
                view.setOnClickListener(new LoginForgetPwdClickListener(this));
            }
        }
        // Reuses the field found above instead of a second lookup.
        if (passwordEyeIcon!= null) {
            passwordEyeIcon.setOnClickListener(new LoginPasswordEyeClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.rl_wechat);
            if (view!= null) {
                view.setOnClickListener(new LoginWechatClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_sina);
            if (view!= null) {
                view.setOnClickListener(new LoginSinaClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_zfb);
            if (view!= null) {
                view.setOnClickListener(new LoginZfbClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.img_back);
            if (view!= null) {
                view.setOnClickListener(new LoginBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_clear);
            if (view!= null) {
                view.setOnClickListener(new LoginClearClickListener(this));
            }
        }
        if (rememberCheckBox!= null) {
            rememberCheckBox.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
        }
        // setUp runs only after every field and listener has been assigned.
        setUp();
    }

    /**
     * Only keys present in the extras overwrite a field; a missing key or a null Bundle leaves the
     * current value untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FROM_PUSH_EXTRA)) {
                fromPush = extras_.getBoolean(FROM_PUSH_EXTRA);
            }
            if (extras_.containsKey(RETURN_RESULT_EXTRA)) {
                returnResult = extras_.getBoolean(RETURN_RESULT_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent re-reads both extras, so the fields follow the newest intent, and keys
     * it lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the fragment constructor used; both stay null
         * for the Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity supplies the context for the intent.
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the support fragment first, then the platform fragment, else the context, so
         * the result returns to whichever one built the builder.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public LoginActivity_.IntentBuilder_ fromPush(boolean fromPush) {
            return super.extra(FROM_PUSH_EXTRA, fromPush);
        }

        public LoginActivity_.IntentBuilder_ returnResult(boolean returnResult) {
            return super.extra(RETURN_RESULT_EXTRA, returnResult);
        }

    }

}
