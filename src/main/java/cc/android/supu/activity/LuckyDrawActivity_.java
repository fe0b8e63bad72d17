/*
 * Extends LuckyDrawActivity to bind its layout views and click handlers to it. onCreate installs a
 * private notifier while the parent's onCreate runs, so the registration in init_ goes to that
 * notifier. Each setContentView then fires onViewChanged, which looks up the view fields, attaches
 * listeners and finally calls setupViews. The nested builder starts this activity from a Context
 * or from either kind of fragment, so a result for startForResult goes back to whoever started it.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LuckyDrawActivity_
    extends LuckyDrawActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; every setContentView override notifies it,
     * so view lookups run right after a layout is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_ so the registration lands on this activity's notifier;
        // the earlier notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; this goes through the override below and triggers
        // onViewChanged, so every view field stays null until here.
        setContentView(R.layout.activity_lucky_draw);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, because findViewById cannot resolve the
        // views before then.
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

    public static LuckyDrawActivity_ .LuckyDrawActivityBuilder createBuilder(Context context) {
        return new LuckyDrawActivity_ .LuckyDrawActivityBuilder(context);
    }

    public static LuckyDrawActivity_ .LuckyDrawActivityBuilder createBuilder(android.support.v4.app.Fragment fragment) {
        return new LuckyDrawActivity_ .LuckyDrawActivityBuilder(fragment);
    }

    public static LuckyDrawActivity_ .LuckyDrawActivityBuilder createBuilder(android.app.Fragment fragment) {
        return new LuckyDrawActivity_ .LuckyDrawActivityBuilder(fragment);
    }

    public static LuckyDrawActivity_ .LuckyDrawActivityBuilder intent(Context context) {
        return createBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platform onBackPressed dispatch starts at API level 5, so on older levels a first back
        // press (repeat count 0) is routed there by hand; the key still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only startButton, the two button
        // views and loadingView are null-checked before listeners are attached.
        scoreText = ((TextView) hasViews.findViewById(R.id.tv_score));
        prizeImage4 = ((ImageView) hasViews.findViewById(R.id.tv_prize4));
        prizeImage2 = ((ImageView) hasViews.findViewById(R.id.tv_prize2));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        layoutView = ((LinearLayout) hasViews.findViewById(R.id.layout_view));
        prizeImage6 = ((ImageView) hasViews.findViewById(R.id.tv_prize6));
        startButton = ((ImageView) hasViews.findViewById(R.id.tv_start));
        prizeImage8 = ((ImageView) hasViews.findViewById(R.id.tv_prize8));
        prizeImage9 = ((ImageView) hasViews.findViewById(R.id.tv_prize9));
        finishButton = ((ImageView) hasViews.findViewById(R.id.tv_finish));
        prizeImage10 = ((ImageView) hasViews.findViewById(R.id.tv_prize10));
        prizeImage5 = ((ImageView) hasViews.findViewById(R.id.tv_prize5));
        prizeImage7 = ((ImageView) hasViews.findViewById(R.id.tv_prize7));
        prizeImage1 = ((ImageView) hasViews.findViewById(R.id.tv_prize1));
        prizeImage3 = ((ImageView) hasViews.findViewById(R.id.tv_prize3));
        if (startButton!= null) {
            startButton.setOnClickListener(new LuckyDrawStartClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.btn_my_prize);
            if (view!= null) {
                view.setOnClickListener(new LuckyDrawMyPrizeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_activities_rule);
            if (view!= null) {
                view.setOnClickListener(new LuckyDrawRuleClickListener(this));
            }
        }
        if (loadingView!= null) {
            loadingView.setOnClickListener(new LuckyDrawLoadingClickListener(this));
        }
        // Runs last so setupViews sees every field assigned and every listener attached.
        setupViews();
    }

    public static class LuckyDrawActivityBuilder
        extends ActivityIntentBuilder<LuckyDrawActivity_ .LuckyDrawActivityBuilder>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public LuckyDrawActivityBuilder(Context context) {
            super(context, LuckyDrawActivity_.class);
        }

        /**
         * The fragment's host activity serves as the context, and the fragment is kept so
         * startForResult can start through it.
         */
        public LuckyDrawActivityBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), LuckyDrawActivity_.class);
            fragment_ = fragment;
        }

        public LuckyDrawActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LuckyDrawActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is checked first, then a platform fragment; starting through a
            // fragment returns the result to that fragment, and with neither set the base builder
            // starts from the context.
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
