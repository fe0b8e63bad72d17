/*
 * Adds view binding, a delayed finish and a launch builder to AddCooperationActivity. During
 * onCreate it registers itself with its own OnViewChangedNotifier. The later setContentView fires
 * that notifier, which calls onViewChanged. onViewChanged looks up the five EditText fields, hooks
 * the back, right and address views to onViewClick, and then runs initViews. finishAfterDelay
 * moves the superclass's finishAfterDelay onto a background task one second later. IntentBuilder_
 * starts the screen from a context or from either fragment type.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCooperationActivity_
    extends AddCooperationActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Notifier owned by this instance; a listener hears this activity's view changes only if it
     * registered while this notifier was installed as the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier must be installed before init_ registers, so the registration lands on this
     * instance. The previous notifier is restored before the layout is set, so none of this
     * activity's notifiers stay current afterwards. Setting the layout last is what triggers
     * onViewChanged once the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_add_cooperation);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies only after the superclass has attached the views, so
     * the lookups in onViewChanged find them. Calling any overload again rebinds every field and
     * reruns initViews.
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

    public static AddCooperationActivity_.IntentBuilder_ intent(Context context) {
        return new AddCooperationActivity_.IntentBuilder_(context);
    }

    public static AddCooperationActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AddCooperationActivity_.IntentBuilder_(fragment);
    }

    public static AddCooperationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddCooperationActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Below SDK 5 a first, non-repeated Back press is sent to onBackPressed here. The event is
     * still passed on to the superclass either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A missing id makes findViewById return null, which leaves that field null and skips that
     * click hookup. initViews runs only after all lookups and hookups are done.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        storeNameEdit = ((EditText) hasViews.findViewById(R.id.storeNameEdit));
        areaEdit = ((EditText) hasViews.findViewById(R.id.areaEdit));
        storeScaleEdit = ((EditText) hasViews.findViewById(R.id.storeScaleEdit));
        contactsEdit = ((EditText) hasViews.findViewById(R.id.contactsEdit));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.phoneEdit));
        {
            View view = hasViews.findViewById(R.id.rl_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AddCooperationActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_right);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AddCooperationActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.et_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        AddCooperationActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        initViews();
    }

    /**
     * Runs the superclass body on a background thread 1000 ms from now instead of at once. Any
     * throwable is handed to the default uncaught exception handler for the current thread.
     */
    @Override
    public void finishAfterDelay() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                try {
                    AddCooperationActivity_.super.finishAfterDelay();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent for this screen. The fragment variants remember their fragment, so
     * a for-result launch reports back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddCooperationActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddCooperationActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the intent's context.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AddCooperationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddCooperationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment is used before a platform fragment, so the result returns to
         * whichever one built the intent. With neither, the base builder's own start path is
         * taken.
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

    }

}
