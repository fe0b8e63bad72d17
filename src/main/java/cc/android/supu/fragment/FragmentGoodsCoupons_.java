/*
 * A subclass of FragmentGoodsCoupons that supplies its content view, assigns its fifteen view
 * fields and the sort-row click handlers, and then calls initViews. onCreate registers this
 * fragment with its own OnViewChangedNotifier, and onViewCreated fires that notifier, which leads
 * to onViewChanged. findViewById serves lookups from the stored content view; it returns null
 * before that view exists and after onDestroyView. builder() creates instances that carry the
 * builder's arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public final class FragmentGoodsCoupons_
    extends FragmentGoodsCoupons
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier_ makes registerListener register with this fragment's notifier;
        // the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; R.layout.fragment_goods_coupons is inflated only when
        // that view is null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_coupons, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super runs, so lookups during teardown return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier_.notifyViewChanged(this);
    }

    public static FragmentGoodsCouponsBuilder builder() {
        return new FragmentGoodsCouponsBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is assigned before any listener is set or initViews runs, because
        // initViews and the methods it calls read them.
        priceImage = ((ImageView) hasViews.findViewById(R.id.img_price));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout_goods_coupons));
        drawerImage = ((ImageView) hasViews.findViewById(R.id.img_drawer));
        drawerText = ((TextView) hasViews.findViewById(R.id.tv_drawer));
        rqImage = ((ImageView) hasViews.findViewById(R.id.img_rq));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_price));
        rqText = ((TextView) hasViews.findViewById(R.id.tv_rq));
        salesText = ((TextView) hasViews.findViewById(R.id.tv_sales));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        salesImage = ((ImageView) hasViews.findViewById(R.id.img_sales));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        newestImage = ((ImageView) hasViews.findViewById(R.id.img_newest));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_parenting));
        rightLayout = ((LinearLayout) hasViews.findViewById(R.id.view_right_goods_coupons));
        newestText = ((TextView) hasViews.findViewById(R.id.tv_newest));
        // Each of the five rows sends its click to onSortClick, which switches on the view id. A
        // row missing from the layout is skipped by the null check.
        View view_rl_rq = hasViews.findViewById(R.id.rl_rq);
        if (view_rl_rq!= null) {
            view_rl_rq.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentGoodsCoupons_.this.onSortClick(view);
                }

            }
            );
        }
        View view_rl_newest = hasViews.findViewById(R.id.rl_newest);
        if (view_rl_newest!= null) {
            view_rl_newest.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentGoodsCoupons_.this.onSortClick(view);
                }

            }
            );
        }
        View view_rl_sales = hasViews.findViewById(R.id.rl_sales);
        if (view_rl_sales!= null) {
            view_rl_sales.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentGoodsCoupons_.this.onSortClick(view);
                }

            }
            );
        }
        View view_rl_price = hasViews.findViewById(R.id.rl_price);
        if (view_rl_price!= null) {
            view_rl_price.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentGoodsCoupons_.this.onSortClick(view);
                }

            }
            );
        }
        View view_rl_drawer = hasViews.findViewById(R.id.rl_drawer);
        if (view_rl_drawer!= null) {
            view_rl_drawer.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentGoodsCoupons_.this.onSortClick(view);
                }

            }
            );
        }
        // The loading view reuses the field assigned above and also sends its clicks to
        // onSortClick.
        if (loadingView!= null) {
            loadingView.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    FragmentGoodsCoupons_.this.onSortClick(view);
                }

            }
            );
        }
        // Called last, once the fields and listeners are in place; it sends the first product
        // request.
        initViews();
    }

    public static class FragmentGoodsCouponsBuilder
        extends FragmentBuilder<FragmentGoodsCoupons_.FragmentGoodsCouponsBuilder, FragmentGoodsCoupons>
    {


        @Override
        public FragmentGoodsCoupons build() {
            return createFragment();
        }

        public FragmentGoodsCoupons createFragment() {
            FragmentGoodsCoupons_ fragment_ = new FragmentGoodsCoupons_();
            // setArguments hands over whatever the builder has put into args.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
