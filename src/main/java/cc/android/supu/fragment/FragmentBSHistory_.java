/*
 * Gives FragmentBSHistory its view lifecycle. It inflates the history layout, binds the
 * pull-to-refresh frame, the list and the loading view by id once the view exists, and then runs
 * init. Registration in onCreate and the notify call in onViewCreated together make onViewChanged
 * run at that point. A typed builder returns new instances with their argument bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentBSHistory_
    extends FragmentBSHistory
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment with its own notifier for the span of super.onCreate, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no root view before creation or after destruction, so lookups return null then.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the base class supplies no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_bs_history, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBSHistory_ .FragmentBSHistoryBuilder builder() {
        return new FragmentBSHistory_ .FragmentBSHistoryBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field names differ from the ids (ptr_refresh, rv_bs, loading). A renamed id in the
        // layout must be matched here, or the field stays null and init uses a null view.
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_bs));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        // init runs last, after every field is bound.
        init();
    }

    public static class FragmentBSHistoryBuilder
        extends FragmentBuilder<FragmentBSHistory_.FragmentBSHistoryBuilder, FragmentBSHistory>
    {


        @Override
        public FragmentBSHistory build() {
            return create();
        }

        public FragmentBSHistory create() {
            // Each call returns a new instance carrying the builder's arguments.
            FragmentBSHistory_ fragmentBSHistory_ = new FragmentBSHistory_();
            fragmentBSHistory_.setArguments(args);
            return fragmentBSHistory_;
        }

    }

}
