/*
 * Binds ResetPasswordActivity's views and submit button and supplies its lifecycle wiring.
 * onCreate installs this instance's notifier during the base onCreate, then inflates
 * activity_reset_password. onViewChanged maps the three password fields, routes the submit button
 * to onSubmitClick and then calls init, which builds the progress dialog. logoutAndGoHome is moved
 * onto the background executor with a one-second delay. The nested builder starts the screen from
 * a context or either kind of fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPasswordActivity_
    extends ResetPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this instance, so view binding and init repeat after
     * any layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Putting the previous notifier back afterwards keeps listeners registered in the base
        // onCreate tied to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The views and the click listener exist only once this call has returned.
        setContentView(cc.android.supu.R.layout.activity_reset_password);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static ResetPasswordActivity_.ResetPasswordIntentBuilder createIntentBuilder(Context context) {
        return new ResetPasswordActivity_.ResetPasswordIntentBuilder(context);
    }

    public static ResetPasswordActivity_.ResetPasswordIntentBuilder createIntentBuilder(Fragment fragment) {
        return new ResetPasswordActivity_.ResetPasswordIntentBuilder(fragment);
    }

    public static ResetPasswordActivity_.ResetPasswordIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new ResetPasswordActivity_.ResetPasswordIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not dispatch onBackPressed, so a first back press
        // calls it here, and the event still reaches super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and ids differ: et_new feeds newPassword, et_new_repeat feeds repeatPassword
        // and et_old feeds oldPassword.
        newPassword = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_new));
        repeatPassword = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_new_repeat));
        oldPassword = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_old));
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.button_submit);
            if (view!= null) {
                // onSubmitClick is reached only through this listener, so a layout without
                // button_submit leaves submission unreachable.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSubmitClick(view);
                    }

                }
                );
            }
        }
        // Called after the fields are set, so init can rely on them. progressDialog is created
        // only in init.
        init();
    }

    @Override
    public void logoutAndGoHome() {
        // The task has a 1000 ms delay, so the base method runs on a background thread about one
        // second later while this method returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.logoutAndGoHome();
                }catch (Throwable e) {
                    // Throwables go to the default uncaught-exception handler rather than being
                    // dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class ResetPasswordIntentBuilder
        extends ActivityIntentBuilder<ResetPasswordActivity_.ResetPasswordIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ResetPasswordIntentBuilder(Context context) {
            super(context, ResetPasswordActivity_.class);
        }

        public ResetPasswordIntentBuilder(Fragment fragment) {
            // The fragment's host activity is the context, so the fragment must be attached when
            // this runs.
            super(fragment.getActivity(), ResetPasswordActivity_.class);
            this.fragment = fragment;
        }

        public ResetPasswordIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ResetPasswordActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result
            // returns to whichever fragment built the intent. Otherwise the context starts it.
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
