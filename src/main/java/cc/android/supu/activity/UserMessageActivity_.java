/*
 * Subclass of UserMessageActivity that the intent builder below starts. It binds the annotated
 * view fields and click handlers whenever content is set, runs finishAfterDelay on a background
 * executor after 1000 ms, and builds launch intents from a context or a fragment. In onCreate, its
 * own notifier is swapped in, this instance registers, super.onCreate runs, and the earlier
 * notifier is restored. setContentView then calls notifyViewChanged, which leads to onViewChanged
 * and finally initViews.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserMessageActivity_
        extends UserMessageActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. Restoring it after super.onCreate
        // keeps this registration tied to this instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cc.android.supu.R.layout.activity_user_message);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies, so the fields are rebound whichever overload is
     * called.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    /**
     * Entry points for starting this screen; they return a builder whose intent targets
     * UserMessageActivity_.
     */
    public static UserMessageActivity_.IntentBuilder intent(Context context) {
        return new UserMessageActivity_.IntentBuilder(context);
    }

    public static UserMessageActivity_.IntentBuilder intent(Fragment fragment) {
        return new UserMessageActivity_.IntentBuilder(fragment);
    }

    public static UserMessageActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UserMessageActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5, a first press of back calls onBackPressed. The event still goes to
        // super in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up every bound view by id and attaches a click forwarder only where the view exists.
     * Each forwarder calls onClick with the tapped view. initViews runs last, so bindUserData
     * finds all fields set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        nicknameInput = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_nickname));
        babySexText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_baby_sex));
        addressDetailInput = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_address_detail));
        avatar = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.img_header));
        birthdayText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_birthday));
        babyNameInput = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_baby_name));
        babyBirthdayText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_baby_birthday));
        addressText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_address));
        sexText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_sex));
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.btn_submit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.tv_baby_sex);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.tv_baby_birthday);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.tv_address);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.tv_birthday);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.tv_sex);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.ll_header);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserMessageActivity_.this.onClick(view);
                    }

                });
            }
        }
        initViews();
    }

    @Override
    public void finishAfterDelay() {
        // Queues the superclass finish with a 1000 ms delay and empty id and serial. Any throwable
        // goes to the default uncaught-exception handler instead of being lost on the worker
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                try {
                    UserMessageActivity_.super.finishAfterDelay();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Remembers the fragment it was built from so that a result started from it returns to that
     * fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<UserMessageActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, UserMessageActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UserMessageActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserMessageActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Starts for result from the support fragment first, then the platform fragment, and
         * otherwise from the context through the base builder.
         */
        @Override
        public void startForResult(int requestCode) {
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
