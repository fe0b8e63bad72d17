/*
 * Builds and starts NYuanChooseActivity and prepares it when it is created. The title, condition
 * and type extras are copied into inherited fields, and then the activity_n_yuan_choose layout is
 * set. After every content change, the RecyclerView, PtrFrameLayout and LoadingView are looked up
 * by id and initViews runs. IntentBuilder_ writes the same three keys that injectExtras_ reads
 * back, so a setter and the reader must always agree on a key string. The static intent methods
 * decide whether a later result goes to a framework Fragment, a support Fragment or the calling
 * context.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NYuanChooseActivity_
    extends NYuanChooseActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * These keys are shared by the builder's setters and injectExtras_. Changing one of these
     * strings on only one side would leave the field unset when the activity starts.
     */
    public final static String TITLE_EXTRA = "title";
    public final static String CONDITION_EXTRA = "condition";
    public final static String TYPE_EXTRA = "type";
    /**
     * This notifier belongs to this instance. Each setContentView override fires it, and that
     * makes onViewChanged bind the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while init_ and super.onCreate run, so
        // registerOnViewChangedListener in init_ attaches this activity to it. The notifier that
        // was there before is restored right afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so title, condition and type are already set
        // when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView, which fires onViewChanged and therefore
        // initViews once the layout exists.
        setContentView(R.layout.activity_n_yuan_choose);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means findViewById in onViewChanged sees the new hierarchy. Every
        // overload does this, so each call binds the views again and reruns initViews.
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

    public static NYuanChooseActivity_.IntentBuilder_ intent(Context context) {
        return new NYuanChooseActivity_.IntentBuilder_(context);
    }

    public static NYuanChooseActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NYuanChooseActivity_.IntentBuilder_(fragment);
    }

    public static NYuanChooseActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NYuanChooseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only below API level 5 and only for the first back-key
        // event (repeat count 0). In every case the key still goes on to super.onKeyDown.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the layout leaves its field null. initViews runs last, so it
        // sees all three lookups.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_nyuan));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loadingView));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key absent, the field keeps its current value. For example, an
        // intent carrying only title leaves condition and type as they were.
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                this.title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(CONDITION_EXTRA)) {
                this.condition = extras_.getString(CONDITION_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                this.type = extras_.getString(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again from the new intent, but only the fields are updated; views are
        // not bound again here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NYuanChooseActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NYuanChooseActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept for
            // startForResult.
            super(fragment.getActivity(), NYuanChooseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NYuanChooseActivity_.class);
            fragmentSupport_ = fragment;
        }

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
         * Each setter puts one extra and returns the builder, so calls can be chained.
         */
        public NYuanChooseActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public NYuanChooseActivity_.IntentBuilder_ condition(String condition) {
            return super.extra(CONDITION_EXTRA, condition);
        }

        public NYuanChooseActivity_.IntentBuilder_ type(String type) {
            return super.extra(TYPE_EXTRA, type);
        }

        /**
         * img, bigImage and withImage write the same TYPE_EXTRA key as type. actTopic and
         * withTitle share TITLE_EXTRA, while activityId, actId and withData share CONDITION_EXTRA.
         * When two setters write the same key, the last call wins: type("a").img("b") delivers
         * type "b".
         */
        public NYuanChooseActivity_.IntentBuilder_ img(String type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public NYuanChooseActivity_.IntentBuilder_ bigImage(String type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public NYuanChooseActivity_.IntentBuilder_ actTopic(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public NYuanChooseActivity_.IntentBuilder_ withTitle(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public NYuanChooseActivity_.IntentBuilder_ activityId(String condition) {
            return super.extra(CONDITION_EXTRA, condition);
        }

        public NYuanChooseActivity_.IntentBuilder_ actId(String condition) {
            return super.extra(CONDITION_EXTRA, condition);
        }

        public NYuanChooseActivity_.IntentBuilder_ withData(String condition) {
            return super.extra(CONDITION_EXTRA, condition);
        }

        public NYuanChooseActivity_.IntentBuilder_ withImage(String type) {
            return super.extra(TYPE_EXTRA, type);
        }
    }

}
