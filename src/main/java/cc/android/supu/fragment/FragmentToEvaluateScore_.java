/*
 * Extends FragmentToEvaluateScore to carry out its AndroidAnnotations declarations. onCreate
 * registers the fragment for view callbacks. onCreateView inflates the goods layout and keeps the
 * root view for findViewById. After the view is created, onViewChanged binds the three view fields
 * and then calls initData. The nested builder creates instances with an argument bundle.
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

public final class FragmentToEvaluateScore_
    extends FragmentToEvaluateScore
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ registers the listener, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no root view is held.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating the goods layout, which this fragment shares, when the
            // superclass supplies no view.
            rootView = inflater.inflate(R.layout.fragment_toevaluategoods, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the root so lookups stop reaching the destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists.
        notifier_.notifyViewChanged(this);
    }

    public static FragmentToEvaluateScoreBuilder builder() {
        return new FragmentToEvaluateScoreBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ptrRefresh = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_toevaluate_list));
        // initData runs only after every field it uses has been bound.
        initData();
    }

    public static class FragmentToEvaluateScoreBuilder
        extends FragmentBuilder<FragmentToEvaluateScore_.FragmentToEvaluateScoreBuilder, FragmentToEvaluateScore>
    {


        @Override
        public FragmentToEvaluateScore build() {
            return create();
        }

        public FragmentToEvaluateScore create() {
            FragmentToEvaluateScore_ fragment_ = new FragmentToEvaluateScore_();
            // Passes the builder's bundle to the new fragment as its arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
