/*
 * Extends ResponseActivity with its AndroidAnnotations wiring: it finds the feedback field,
 * attaches the two button listeners, runs closeAfterDelay on a background executor and builds
 * launch intents. onCreate swaps in this activity's notifier, registers itself, runs the base
 * onCreate, restores the previous notifier and then inflates the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged and then setupViews. The nested builder
 * starts the screen from a context, a platform fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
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

public final class ResponseActivity_
    extends ResponseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listener registry fired after every setContentView, so views are bound as soon as a layout
     * is inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this swap has to come before it.
        // The previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, so setupViews runs within this call.
        setContentView(R.layout.activity_response);
    }

    private void init_(Bundle savedInstanceState) {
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

    public static ResponseActivity_.ResponseActivityIntentBuilder intentBuilder(Context context) {
        return new ResponseActivity_.ResponseActivityIntentBuilder(context);
    }

    public static ResponseActivity_.ResponseActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new ResponseActivity_.ResponseActivityIntentBuilder(fragment);
    }

    public static ResponseActivity_.ResponseActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ResponseActivity_.ResponseActivityIntentBuilder(supportFragment);
    }

    /**
     * Shorthand for intentBuilder(context).
     */
    public static ResponseActivity_.ResponseActivityIntentBuilder intent(Context context) {
        return intentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back key press is forwarded to onBackPressed before the event
        // reaches the base class.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before setupViews runs, since initEditorAction dereferences this field.
        responseEdit = ((EditText) hasViews.findViewById(R.id.et_response));
        {
            View view = hasViews.findViewById(R.id.btn_response);
            if (view!= null) {
                // Each button gets a listener only if the layout contains it.
                view.setOnClickListener(new ResponseActivityClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_call);
            if (view!= null) {
                view.setOnClickListener(new ResponseActivityCallClickListener(this));
            }
        }
        // Runs after the fields and listeners are set, so the editor listener and the loading
        // dialog attach to bound views.
        setupViews();
    }

    @Override
    public void closeAfterDelay() {
        // Replaces the base method so callers return at once. The task is queued with a 2000 ms
        // delay and then runs the base body, which finishes the activity.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 2000, "") {


            @Override
            public void execute() {
                try {
                    ResponseActivity_.super.closeAfterDelay();
                } catch (Throwable e) {
                     // Errors inside the task go to the default uncaught-exception handler instead
                     // of being lost inside the executor.
                     Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class ResponseActivityIntentBuilder
        extends ActivityIntentBuilder<ResponseActivity_.ResponseActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ResponseActivityIntentBuilder(Context context) {
            super(context, ResponseActivity_.class);
        }

        public ResponseActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ResponseActivity_.class);
            this.fragment = fragment;
        }

        public ResponseActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ResponseActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, so the result returns
            // to whichever one started the activity. Otherwise the context starts it.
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
