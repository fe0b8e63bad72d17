/*
 * Subclass that wires the AndroidAnnotations views and click handlers of FragmentIntegralEX.
 * onCreate registers this instance with its own OnViewChangedNotifier, onCreateView inflates the
 * layout when the parent returns none, and onViewCreated fires the notifier. The notifier calls
 * onViewChanged, which looks up each view, attaches the click listeners and then calls init. The
 * builder creates this subclass, so fragments it returns get this wiring.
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

public final class FragmentIntegralEX_
    extends FragmentIntegralEX
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, and
     * findViewById reads it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so this fragment is registered on its
        // own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when there is no content view, for example before onCreateView or after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates without attaching to the container, because the fragment manager adds the
            // returned view itself.
            contentView_ = inflater.inflate(R.layout.fragment_integralex, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so findViewById returns null from then on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires once the view exists, which leads to onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentIntegralEX_ .IntegralExBuilder builder() {
        return new FragmentIntegralEX_ .IntegralExBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the content view; an id missing from the layout leaves its
        // field null.
        imgPrice = ((ImageView) hasViews.findViewById(R.id.img_price));
        tvSales = ((TextView) hasViews.findViewById(R.id.tv_sales));
        imgNewest = ((ImageView) hasViews.findViewById(R.id.img_newest));
        rightLayout = ((LinearLayout) hasViews.findViewById(R.id.view_right_integralex));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        tvDrawer = ((TextView) hasViews.findViewById(R.id.tv_drawer));
        tvPrice = ((TextView) hasViews.findViewById(R.id.tv_price));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout_integralex));
        imgSales = ((ImageView) hasViews.findViewById(R.id.img_sales));
        tvNewest = ((TextView) hasViews.findViewById(R.id.tv_newest));
        tvRq = ((TextView) hasViews.findViewById(R.id.tv_rq));
        imgRq = ((ImageView) hasViews.findViewById(R.id.img_rq));
        imgDrawer = ((ImageView) hasViews.findViewById(R.id.img_drawer));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_parenting));
        {
            // A click listener is attached only when the view exists in the layout.
            View view = hasViews.findViewById(R.id.rl_rq);
            if (view!= null) {
                view.setOnClickListener(new IntegralClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_newest);
            if (view!= null) {
                view.setOnClickListener(new IntegralNewestClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_sales);
            if (view!= null) {
                view.setOnClickListener(new IntegralSalesClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_price);
            if (view!= null) {
                view.setOnClickListener(new IntegralPriceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_drawer);
            if (view!= null) {
                view.setOnClickListener(new IntegralDrawerClickListener(this));
            }
        }
        {
            if (loadingView!= null) {
                loadingView.setOnClickListener(new IntegralLoadingClickListener(this));
            }
        }
        // init runs last, once every field and listener is bound.
        init();
    }

    public static class IntegralExBuilder
        extends FragmentBuilder<FragmentIntegralEX_.IntegralExBuilder, FragmentIntegralEX>
    {


        @Override
        public FragmentIntegralEX build() {
            return create();
        }

        /**
         * Creates the subclass, not the base class, so the wiring above applies; the args gathered
         * by the builder become the fragment's arguments.
         */
        public FragmentIntegralEX create() {
            FragmentIntegralEX_  fragment_ = new FragmentIntegralEX_ ();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
