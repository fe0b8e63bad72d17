/*
 * Binds FragmentActivities to its layout through AndroidAnnotations wiring: it inflates
 * fragment_activities, looks up the three annotated views once the view exists, attaches a click
 * listener and then calls initData. onCreate registers this instance with its own notifier,
 * onViewCreated fires that notifier, and onViewChanged does the binding, so the first list request
 * starts only after the view hierarchy is in place. Instances come from builder(), which carries
 * the builder's arguments into the fragment.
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

public final class FragmentActivities_
    extends FragmentActivities
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so registerViewListener records the listener there,
        // then restores the previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass supplies no view here, so the layout is inflated directly, not attached
        // to container, since the fragment manager attaches it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activities, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference so the destroyed hierarchy is not held and findViewById returns null
        // until the next onCreateView.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentActivitiesBuilder builder() {
        return new FragmentActivitiesBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recycle_view);
        refreshLayout = (PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh);
        loadingView = (LoadingView) hasViews.findViewById(R.id.loading);
        if (loadingView != null) {
            // This listener goes on the LoadingView itself, besides the error listener set in
            // initViews.
            loadingView.setOnClickListener(new ActivitiesClickListener(this));
        }
        // Runs after binding, so initViews and the first load see the bound views.
        initData();
    }

    public static class FragmentActivitiesBuilder
        extends FragmentBuilder<FragmentActivitiesBuilder, FragmentActivities>
    {


        @Override
        public FragmentActivities build() {
            FragmentActivities_ fragment_ = new FragmentActivities_();
            // args is the builder's Bundle, so values set on the builder reach the fragment
            // through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
