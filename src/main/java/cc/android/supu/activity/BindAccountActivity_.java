/*
 * Subclass of BindAccountActivity that connects its layout, view fields and intent extras, and a
 * nested builder that creates the intents that open it. onCreate installs this instance's
 * notifier. init_ then registers the activity as a view-change listener and copies the "mBundle"
 * extra into extras, all before super.onCreate runs. Afterwards the previous notifier is put back
 * and the layout is inflated. Each setContentView override fires the notifier, which calls
 * onViewChanged. That method looks up six views, attaches listeners to four of them and finally
 * calls setUp. The builder stores a Bundle under the same "mBundle" key that populateFields reads
 * back.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindAccountActivity_ extends BindAccountActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_BUNDLE_KEY = "mBundle";
    /**
     * Owned by this instance; it holds the listener registered in init_ and is fired by each
     * setContentView override below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bind_account);
    }

    /**
     * Called before super.onCreate, so extras is already filled when the superclass onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        populateFields();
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

    public static BindAccountActivity_ .BindAccountIntentBuilder_ builder(Context context) {
        return new BindAccountActivity_ .BindAccountIntentBuilder_(context);
    }

    /**
     * The fragment overloads remember the fragment so startForResult can start the activity from
     * that fragment.
     */
    public static BindAccountActivity_ .BindAccountIntentBuilder_ builder(android.app.Fragment fragment) {
        return new BindAccountActivity_ .BindAccountIntentBuilder_(fragment);
    }

    public static BindAccountActivity_ .BindAccountIntentBuilder_ builder(android.support.v4.app.Fragment fragment) {
        return new BindAccountActivity_ .BindAccountIntentBuilder_(fragment);
    }

    public static BindAccountActivity_ .BindAccountIntentBuilder_ intent(Context context) {
        return builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first (non-repeated) back key press calls onBackPressed here;
        // the event is still passed to super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on each setContentView call; findViewById may return null if the layout lacks an id,
     * hence the null checks, and setUp runs only after all six fields are assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordEdit = ((EditText) hasViews.findViewById(R.id.bind_pwd));
        loginButton = ((Button) hasViews.findViewById(R.id.button_login));
        accountEdit = ((EditText) hasViews.findViewById(R.id.bind_account));
        rememberCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_login_red));
        passwordEyeIcon = ((ImageView) hasViews.findViewById(R.id.login_eye));
        forgetPwdText = ((TextView) hasViews.findViewById(R.id.tv_forgetpwd));
        if (loginButton!= null) {
            loginButton.setOnClickListener(new BindAccountClickListener(this));
        }
        if (forgetPwdText!= null) {
            forgetPwdText.setOnClickListener(new BindAccountForgetPwdClickListener(this));
        }
        if (passwordEyeIcon!= null) {
            passwordEyeIcon.setOnClickListener(new BindAccountPasswordEyeClickListener(this));
        }
        if (rememberCheckBox!= null) {
            rememberCheckBox.setOnCheckedChangeListener(new BindAccountCheckedChangeListener(this));
        }
        setUp();
    }

    /**
     * extras is overwritten only when the key is present; a missing key or missing extras keeps
     * its previous value.
     */
    private void populateFields() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BUNDLE_KEY)) {
                extras = (extras_.getBundle(EXTRA_BUNDLE_KEY));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras here lets a later intent's bundle replace the one read in onCreate.
        super.setIntent(newIntent);
        populateFields();
    }

    public static class BindAccountIntentBuilder_
        extends ActivityIntentBuilder<BindAccountActivity_.BindAccountIntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public BindAccountIntentBuilder_(Context context) {
            super(context, BindAccountActivity_.class);
        }

        public BindAccountIntentBuilder_(android.app.Fragment fragment) {
            // The context comes from the fragment's hosting activity.
            super(fragment.getActivity(), BindAccountActivity_.class);
            fragment_ = fragment;
        }

        public BindAccountIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindAccountActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment is checked first, then the platform fragment; each constructor sets
         * at most one of them, and a plain Context falls through to the base builder.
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

        /**
         * Stored under EXTRA_BUNDLE_KEY so populateFields finds it when the activity starts.
         */
        public BindAccountIntentBuilder_ extraBundle(Bundle bundle) {
            return super.extra(EXTRA_BUNDLE_KEY, bundle);
        }

        public BindAccountIntentBuilder_ mBundle(Bundle bundle) {
            return extraBundle(bundle);
        }

    }

}
