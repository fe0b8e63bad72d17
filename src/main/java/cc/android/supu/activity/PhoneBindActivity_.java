/*
 * Binds the phone-binding screen's views and click handlers onto PhoneBindActivity and supplies
 * its lifecycle wiring. onCreate installs this instance's notifier while the base onCreate runs.
 * setContentView then inflates the layout and fires onViewChanged, which looks up the two inputs
 * and the code button, routes both buttons to onClick3 and calls setupViews last. phoneNumber is
 * written to the saved-state bundle and read back before the base onCreate. finishDelayed is moved
 * onto a delayed background task, and the nested builder starts the screen from a context or
 * either kind of fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cc.android.supu.view.TimeButton;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneBindActivity_
    extends PhoneBindActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this instance, so onViewChanged runs again after any
     * layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so listeners registered during
        // it attach to this instance and not to one another screen installed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so the view fields stay null until this call
        // returns.
        setContentView(cc.android.supu.R.layout.activity_phone_bind);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This runs before super.onCreate, so phoneNumber is already restored when the base class
        // creates itself. A null bundle on first launch leaves it untouched.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        bundle_.putString("phoneNumber", phoneNumber);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        phoneNumber = savedInstanceState.getString("phoneNumber");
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

    public static PhoneBindActivity_.PhoneBindIntentBuilder createIntentBuilder(Context context) {
        return new PhoneBindActivity_.PhoneBindIntentBuilder(context);
    }

    public static PhoneBindActivity_.PhoneBindIntentBuilder createIntentBuilder(Fragment fragment) {
        return new PhoneBindActivity_.PhoneBindIntentBuilder(fragment);
    }

    public static PhoneBindActivity_.PhoneBindIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PhoneBindActivity_.PhoneBindIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not dispatch onBackPressed, so a first, non-repeated
        // back press calls it here. The event still goes to super afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields must be filled before setupViews runs at the end of this method.
        codeInput = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_code));
        phoneInput = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_mobile));
        codeButton = ((TimeButton) hasViews.findViewById(cc.android.supu.R.id.btn_getcode));
        if (codeButton!= null) {
            codeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The code button and the bind button share onClick3, which has to tell them
                    // apart by the view it receives.
                    onClick3(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.button_bind);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClick3(view);
                    }

                }
                );
            }
        }
        setupViews();
    }

    @Override
    public void finishDelayed() {
        // The task carries a 1000 ms delay, so the base finishDelayed runs on the background
        // executor about one second later while this method returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                try {
                    PhoneBindActivity_.super.finishDelayed();
                }catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler rather
                    // than dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class PhoneBindIntentBuilder
        extends ActivityIntentBuilder<PhoneBindActivity_.PhoneBindIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PhoneBindIntentBuilder(Context context) {
            super(context, PhoneBindActivity_.class);
        }

        public PhoneBindIntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), PhoneBindActivity_.class);
            this.fragment = fragment;
        }

        public PhoneBindIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PhoneBindActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment that built the intent sends the result to that
            // fragment's onActivityResult. The support fragment is tried first, then the platform
            // one; otherwise the context starts it.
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
