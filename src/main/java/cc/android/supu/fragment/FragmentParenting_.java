/*
 * Subclass of FragmentParenting that carries out what its annotations declare: it inflates
 * fragment_parenting, finds every @ViewById view, attaches click listeners to the tabs and the
 * loading view, and then calls afterViews. The steps follow the fragment lifecycle. In onCreate
 * the fragment registers itself with its own OnViewChangedNotifier. onCreateView supplies the
 * layout, and onViewCreated fires the notifier, which reaches onViewChanged. A nested builder
 * creates instances with their arguments attached.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentParenting_
        extends FragmentParenting
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own while super.onCreate runs, so
        // listeners registered in that window attach here; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks only inside the inflated content view, and returns null before onCreateView or
        // after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies no view, this inflates fragment_parenting without attaching it to
        // container, since the fragment manager does the attaching.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_parenting, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById stops returning views from a destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and calls afterViews, after the base class
        // has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentParentingBuilder builder() {
        return new FragmentParentingBuilder();
    }

    /**
     * The Builder for the {@link cc.android.supu.fragment.FragmentParenting}.
     */
    public static class FragmentParentingBuilder extends FragmentBuilder<FragmentParenting_.FragmentParentingBuilder, FragmentParenting> {

        @Override
        public FragmentParenting build() {
            return create();
        }

        /**
         * Creates new instance of {@link cc.android.supu.fragment.FragmentParenting}
         */
        public FragmentParenting create() {
            FragmentParenting_ fragment_ = new FragmentParenting_();
            // args comes from the FragmentBuilder base class and becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field must be set before afterViews runs below, because initViews uses them
        // straight away.
        rqIcon = ((ImageView) hasViews.findViewById(R.id.img_rq));
        newestIcon = ((ImageView) hasViews.findViewById(R.id.img_newest));
        salesIcon = ((ImageView) hasViews.findViewById(R.id.img_sales));
        drawerIcon = ((ImageView) hasViews.findViewById(R.id.img_drawer));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_parenting));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout_parenting));
        rightPanel = ((LinearLayout) hasViews.findViewById(R.id.view_right_parenting));
        drawerText = ((TextView) hasViews.findViewById(R.id.tv_drawer));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        newestText = ((TextView) hasViews.findViewById(R.id.tv_newest));
        rqText = ((TextView) hasViews.findViewById(R.id.tv_rq));
        salesText = ((TextView) hasViews.findViewById(R.id.tv_sales));
        priceIcon = ((ImageView) hasViews.findViewById(R.id.img_price));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_price));
        {
            View view = hasViews.findViewById(R.id.rl_rq);
            // Listeners are attached only to views present in the layout.
            if (view != null) {
                view.setOnClickListener(new ParentingClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_newest);
            if (view != null) {
                view.setOnClickListener(new ParentingNewestClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_sales);
            if (view != null) {
                view.setOnClickListener(new ParentingSalesClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_price);
            if (view != null) {
                view.setOnClickListener(new ParentingPriceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_drawer);
            if (view != null) {
                view.setOnClickListener(new ParentingDrawerClickListener(this));
            }
        }
        // Covers the R.id.loading entry of the @Click binding.
        if (loadingView != null) {
            loadingView.setOnClickListener(new ParentingLoadingClickListener(this));
        }
        // Runs the fragment's setup last, once all fields and listeners are in place.
        afterViews();
    }

}
