/*
 * Concrete FragmentSearch: it inflates fragment_search, binds its views after onViewCreated,
 * attaches click listeners to the search text and the loading view, and calls onViewsReady.
 * Registration happens inside onCreate with this instance's notifier in place. onDestroyView
 * clears the shared static loadingView when it still points at this fragment's view.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSearch_ extends cc.android.supu.fragment.FragmentSearch
        implements HasViews, OnViewChangedListener {

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that registerNotifier attaches to it, then puts the
        // previous one back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Yields null once the view is destroyed, which makes the comparison in onDestroyView fail
        // if it runs after rootView_ is cleared.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // The static field lets go of this view, so it keeps neither the view nor its activity.
        if (loadingView == findViewById(R.id.loading_view)) {
            loadingView = null;
        }
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentSearchBuilder builder() {
        return new FragmentSearchBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainView = (LinearLayout) hasViews.findViewById(R.id.view_main);
        searchTopBar = (RelativeLayout) hasViews.findViewById(R.id.rl_search_top1);
        // Writes the static field, so the most recently bound instance replaces any earlier one.
        loadingView = (LoadingView) hasViews.findViewById(R.id.loading_view);
        categoryList = (RecyclerView) hasViews.findViewById(R.id.rv_category_list);
        categoryLayout = (LinearLayout) hasViews.findViewById(R.id.ll_category);
        loading = (LoadingView) hasViews.findViewById(R.id.loading);
        searchTopText = (TextView) hasViews.findViewById(R.id.tv_search_top);
        searchTopLayout = (LinearLayout) hasViews.findViewById(R.id.ll_search_top);
        // Listeners are attached only to views the layout provides; the handlers route through
        // onSearchClick in the superclass.
        if (searchTopText != null) {
            searchTopText.setOnClickListener(new SearchTopClickListener(this));
        }
        if (loading != null) {
            loading.setOnClickListener(new LoadingViewClickListener(this));
        }
        // Runs after every field is bound, since onViewsReady touches them all.
        onViewsReady();
    }

    public static class FragmentSearchBuilder extends FragmentBuilder<FragmentSearch_.FragmentSearchBuilder, FragmentSearch> {

        @Override
        public FragmentSearch build() {
            return newFragment();
        }

        public FragmentSearch newFragment() {
            FragmentSearch_ fragment_ = new FragmentSearch_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
