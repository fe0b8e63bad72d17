/*
 * Subclass of PCServiceBackActivity that reads the item extra and binds tv_point and rv_reason
 * into the parent's fields. It routes rl_back and rl_right clicks to onViewClick and then calls
 * setupViews. onCreate installs its own notifier, registers itself and reads the extra before the
 * parent's onCreate, restores the previous notifier, then sets the layout, which triggers
 * onViewChanged. finishDelayed is overridden to run the parent's body on a background executor
 * after 1000 ms. A nested builder sets the item extra and starts the activity from a context or
 * fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PCServiceItemBean;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceBackActivity_
    extends PCServiceBackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * withItem and readItemExtra both use this key, so the item set by the caller arrives under
     * the same name.
     */
    public final static String ITEM_EXTRA_KEY = "item";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pc_service_back);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Because this runs inside registerViewListener, item is already set before super.onCreate
        // and before the layout triggers setupViews, which dereferences it.
        readItemExtra();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PCServiceBackActivity_.PCServiceBackActivityIntentBuilder createIntentBuilder(Context context) {
        return new PCServiceBackActivity_.PCServiceBackActivityIntentBuilder(context);
    }

    public static PCServiceBackActivity_.PCServiceBackActivityIntentBuilder createIntentBuilder(android.app.Fragment fragment) {
        return new PCServiceBackActivity_.PCServiceBackActivityIntentBuilder(fragment);
    }

    public static PCServiceBackActivity_.PCServiceBackActivityIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PCServiceBackActivity_.PCServiceBackActivityIntentBuilder(fragment);
    }

    /**
     * Same back-key handling as the other activity: below API level 5 the first key-down calls
     * onBackPressed, and super still receives the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the layout ids: pointText binds tv_point and reasonList binds
        // rv_reason.
        pointText = ((TextView) hasViews.findViewById(R.id.tv_point));
        reasonList = ((RecyclerView) hasViews.findViewById(R.id.rv_reason));
        View view_rl_back = hasViews.findViewById(R.id.rl_back);
        if (view_rl_back!= null) {
            view_rl_back .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceBackActivity_.this.onViewClick(view);
                }

            }
            );
        }
        View view_rl_right = hasViews.findViewById(R.id.rl_right);
        if (view_rl_right!= null) {
            view_rl_right .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceBackActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // setupViews needs both bound views, so it runs after them.
        setupViews();
    }

    private void readItemExtra() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no item key, the field keeps its current value, which is null on a
        // fresh instance.
        if (extras_!= null) {
            if (extras_.containsKey(ITEM_EXTRA_KEY)) {
                item = ((PCServiceItemBean) extras_.getSerializable(ITEM_EXTRA_KEY));
            }
        }
    }

    /**
     * Reads the extra again whenever a new Intent is set, so item follows the latest Intent rather
     * than the one the activity was created with.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readItemExtra();
    }

    public void finishDelayed() {
        // After the delay the parent's finishDelayed is called via PCServiceBackActivity_.super.
        // Any Throwable it throws is handed to the default uncaught-exception handler with the
        // running thread, instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            public void execute() {
                try {
                    PCServiceBackActivity_.super.finishDelayed();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class PCServiceBackActivityIntentBuilder
        extends ActivityIntentBuilder<PCServiceBackActivity_.PCServiceBackActivityIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public PCServiceBackActivityIntentBuilder(Context context) {
            super(context, PCServiceBackActivity_.class);
        }

        public PCServiceBackActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceBackActivity_.class);
            fragment_ = fragment;
        }

        public PCServiceBackActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceBackActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stores item as an extra under ITEM_EXTRA_KEY, which readItemExtra casts back to
         * PCServiceItemBean through getSerializable.
         */
        public PCServiceBackActivity_.PCServiceBackActivityIntentBuilder withItem(PCServiceItemBean item) {
            return super.extra(ITEM_EXTRA_KEY, item);
        }

        public void startForResult(int requestCode) {
            // The support fragment is preferred, then the framework fragment, then the builder's
            // context. The RESULT_OK that PCServiceBackActivity sets on success reaches whichever
            // of them started it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
