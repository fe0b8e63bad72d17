/*
 * A subclass of BSHistoryActivity that reads the title and show-id extras, binds the loading view,
 * the grid and the refresh layout, and then calls setupViews. onCreate registers this instance
 * with its own notifier and copies the extras before super.onCreate, so both fields are set before
 * any view code runs. Setting activity_bs_history then fires onViewChanged. setIntent copies the
 * extras again from a new intent, and the nested builder writes the same two keys that
 * injectExtras reads.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BSHistoryActivity_ extends BSHistoryActivity
        implements HasViews, OnViewChangedListener {
    /**
     * These keys are shared by the builder methods that write the extras and by injectExtras,
     * which reads them; if the two sides use different strings, the fields stay null.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String BABY_SHOW_ID_EXTRA = "babyShowID";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The extras are copied here, before super.onCreate, so title and babyShowId are ready
        // when the layout is set and setupViews runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cc.android.supu.R.layout.activity_bs_history);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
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

    public static BSHistoryActivity_.BSHistoryIntentBuilder createIntentBuilder(Context context) {
        return new BSHistoryActivity_.BSHistoryIntentBuilder(context);
    }

    public static BSHistoryActivity_.BSHistoryIntentBuilder createIntentBuilder(Fragment fragment) {
        return new BSHistoryActivity_.BSHistoryIntentBuilder(fragment);
    }

    public static BSHistoryActivity_.BSHistoryIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new BSHistoryActivity_.BSHistoryIntentBuilder(fragment);
    }

    public static BSHistoryActivity_.BSHistoryIntentBuilder intent(Context context) {
        return createIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is not routed to onBackPressed, so the first
        // non-repeated press is forwarded here.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_history));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(cc.android.supu.R.id.srl_history));
        // setupViews needs all three views and both extras, because it sends the first page
        // request at once, so it has to come after the assignments above.
        setupViews();
    }

    private void injectExtras() {
        // With no extras bundle, or with a key missing, the matching field keeps its current
        // value, which is null on first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(BABY_SHOW_ID_EXTRA)) {
                babyShowId = extras_.getString(BABY_SHOW_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps title and babyShowId in step with the latest intent; the
        // views are not rebuilt, so this alone does not reload the list.
        injectExtras();
    }

    public static class BSHistoryIntentBuilder
            extends ActivityIntentBuilder<BSHistoryActivity_.BSHistoryIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BSHistoryIntentBuilder(Context context) {
            super(context, BSHistoryActivity_.class);
        }

        public BSHistoryIntentBuilder(Fragment fragment) {
            // The fragment's activity is the context, so the fragment must be attached at this
            // point.
            super(fragment.getActivity(), BSHistoryActivity_.class);
            this.fragment = fragment;
        }

        public BSHistoryIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BSHistoryActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result goes
            // back to whichever one made the builder; with neither set, the base builder starts
            // from its context.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        /**
         * withTitle and hid both write TITLE_EXTRA, and withBabyShowId and babyShowIssue both
         * write BABY_SHOW_ID_EXTRA; when a key is set twice, the later call wins.
         */
        public BSHistoryActivity_.BSHistoryIntentBuilder withTitle(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public BSHistoryActivity_.BSHistoryIntentBuilder withBabyShowId(String babyShowID) {
            return super.extra(BABY_SHOW_ID_EXTRA, babyShowID);
        }

        public BSHistoryActivity_.BSHistoryIntentBuilder babyShowIssue(String babyShowID) {
            return withBabyShowId(babyShowID);
        }

        public BSHistoryActivity_.BSHistoryIntentBuilder hid(String title) {
            return withTitle(title);
        }

    }

}
