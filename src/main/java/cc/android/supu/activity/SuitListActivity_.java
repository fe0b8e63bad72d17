/*
 * Subclass that wires SuitListActivity at runtime and offers an intent builder to start it.
 * onCreate makes its own notifier current, registers itself and reads the "bean" extra into
 * suitList, runs the parent onCreate, then restores the earlier notifier. It then sets the layout.
 * Each setContentView overload fires the notifier, which calls onViewChanged; that method looks up
 * the RecyclerView and then calls setupViews. Because of this order, suitList is already filled
 * when setupViews passes it to the adapter. SuitListActivityIntentBuilder puts the list under the
 * same "bean" key and can start the screen from a context or from either kind of fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.SuitBean;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuitListActivity_
    extends SuitListActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_BEAN = "bean";
    /**
     * One notifier per instance; every setContentView overload calls it so view binding follows
     * any content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers this instance's listener on it and not
        // on another activity's. Extras are read before the parent onCreate and before any view
        // exists. The earlier notifier is restored afterwards so other instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content fires onViewChanged and so setupViews, which therefore runs after
        // the parent class's onCreate has finished.
        setContentView(R.layout.activity_suit_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload first lets the platform install the content, then notifies, so findViewById in
     * onViewChanged sees the new views.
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

    /**
     * The fragment overloads keep a reference to the fragment so that startForResult can deliver
     * the result to it.
     */
    public static SuitListActivityIntentBuilder builder(Context context) {
        return new SuitListActivityIntentBuilder(context);
    }

    public static SuitListActivityIntentBuilder builder(android.app.Fragment fragment) {
        return new SuitListActivityIntentBuilder(fragment);
    }

    public static SuitListActivityIntentBuilder builder(android.support.v4.app.Fragment fragment) {
        return new SuitListActivityIntentBuilder(fragment);
    }

    /**
     * Below SDK 5 the platform does not call onBackPressed itself, so the first, non-repeated
     * press of the back key is routed to it here. The key event is still passed on to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * recyclerView must be assigned before setupViews, which sets its layout manager and adapter.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_suit));
        setupViews();
    }

    /**
     * Without extras, or without the "bean" key, suitList keeps its current value. The stored
     * Serializable is cast to the list type without a check.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BEAN)) {
                suitList = ((List<SuitBean>) extras_.getSerializable(EXTRA_BEAN));
            }
        }
    }

    /**
     * Reads the extras again so suitList follows an intent that replaces the current one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class SuitListActivityIntentBuilder
        extends ActivityIntentBuilder<SuitListActivityIntentBuilder>
    {

        /**
         * Only one of the two fragment fields is set, depending on the constructor used; both stay
         * null for the context constructor.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public SuitListActivityIntentBuilder(Context context) {
            super(context, SuitListActivity_.class);
        }

        public SuitListActivityIntentBuilder(android.app.Fragment fragment) {
            // The fragment must be attached, since its activity serves as the context for the
            // intent.
            super(fragment.getActivity(), SuitListActivity_.class);
            fragment_ = fragment;
        }

        public SuitListActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SuitListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, and otherwise falls back to
         * the context. The result then reaches whichever of these started the activity.
         */
        @Override
        public void startForResult(int requestCode) {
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

        /**
         * The list is cast to Serializable, so a list type that does not implement it throws
         * ClassCastException here.
         */
        public SuitListActivityIntentBuilder suitBeans(List<SuitBean> list) {
            return super.extra("bean", ((Serializable) list));
        }

    }

}
