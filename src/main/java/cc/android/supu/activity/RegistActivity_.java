/*
 * Binds the registration screen's form fields and click handlers to RegistActivity, and provides
 * builders that start it. onCreate makes this instance's notifier current, registers itself on it,
 * runs the parent's onCreate, puts the previous notifier back and then sets the regist layout.
 * Each setContentView overload notifies, which calls onViewChanged. That method fills the six view
 * fields, attaches the three click listeners and runs initFlingView last.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistActivity_
    extends RegistActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is current, as init_ does, receive its calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is kept so it can be restored once the parent's onCreate
        // has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after restoring, so binding happens through this instance's own notifier via the
        // overrides below.
        setContentView(cc.android.supu.R.layout.regist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the form fields to the new hierarchy.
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

    public static RegistActivity_ .RegistIntentBuilder_ intent(Context context) {
        return new RegistActivity_ .RegistIntentBuilder_(context);
    }

    public static RegistActivity_ .RegistIntentBuilder_ intent(Fragment supportFragment) {
        return new RegistActivity_ .RegistIntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, only the first Back press (repeat count 0) is routed to
        // onBackPressed, and the key event still reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups give null if the layout lacks the id; each listener below is attached only
        // when its view was found.
        usernameEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.regist_username));
        passwordEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.regist_password));
        agreeCheckBox = ((CheckBox) hasViews.findViewById(cc.android.supu.R.id.cb_login_red));
        emailEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.email_edit));
        birthdayText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.childbirth));
        confirmPasswordEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.confirmat_password));
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.registButton);
            if (view!= null) {
                view.setOnClickListener(new RegistButtonClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.birthdayLayout);
            if (view!= null) {
                view.setOnClickListener(new RegistBirthdayClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.regist_agreement);
            if (view!= null) {
                view.setOnClickListener(new RegistAgreementClickListener(this));
            }
        }
        // Runs after all fields are set, so the watchers it adds see non-null edits.
        initFlingView();
    }

    public static class RegistIntentBuilder_
        extends ActivityIntentBuilder<RegistIntentBuilder_>
    {

        private Fragment fragment_;

        public RegistIntentBuilder_(Context context) {
            super(context, RegistActivity_ .class);
        }

        public RegistIntentBuilder_(Fragment fragment) {
            // The fragment's host activity provides the Context; the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), RegistActivity_ .class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Through the fragment the result reaches its onActivityResult; without one the base
            // builder starts the activity itself.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}
