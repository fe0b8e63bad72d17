/*
 * Subclass of FragmentCart that supplies the cart layout, binds its views by id, attaches four
 * click handlers and then calls initViews. In onCreate it registers itself with its own
 * view-change notifier, and onViewCreated fires that notifier to run onViewChanged. The static
 * builder creates instances that carry the builder's arguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentCart_ extends FragmentCart
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentCart_.CartBuilder builder() {
        return new FragmentCart_.CartBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration target this fragment's notifier and restores any outer
        // notifier afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView.
        return rootView==null?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the cart layout, unattached, when the superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes the view with the id given here, for example submitButton gets btn_back
        // and amountText gets tv_tax_out_explain. A view missing from the layout leaves its field
        // null.
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_back));
        amountText = ((TextView) hasViews.findViewById(R.id.tv_tax_out_explain));
        subText = ((TextView) hasViews.findViewById(R.id.tv_label2));
        selectAllCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_all));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        totalText = ((TextView) hasViews.findViewById(R.id.tv_total));
        cartRecycler = ((RecyclerView) hasViews.findViewById(R.id.rv_cart));
        computeButton = ((Button) hasViews.findViewById(R.id.btn_compute));
        emptyIcon = ((ImageView) hasViews.findViewById(R.id.img_empty));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_empty));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_total_label));
        shopNameText = ((TextView) hasViews.findViewById(R.id.tv_label1));
        bottomBar = ((RelativeLayout) hasViews.findViewById(R.id.rl_tax_out));
        contentLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_content));
        clearanceText = ((TextView) hasViews.findViewById(R.id.tv_tishi));
        titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.title));
        discountText = ((TextView) hasViews.findViewById(R.id.tv_discount));
        rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.bottom));
        // Listeners are attached only to views that were found; the select-all handler goes on the
        // rl_all container, which has no field of its own.
        if (computeButton != null) {
            computeButton.setOnClickListener(new CartComputeClickListener(this));
        }
        View allLayout = hasViews.findViewById(R.id.rl_all);
        if (allLayout != null) {
            allLayout.setOnClickListener(new CartSelectAllClickListener(this));
        }
        if (submitButton != null) {
            // The button stored as submitButton gets the back click handler.
            submitButton.setOnClickListener(new CartBackClickListener(this));
        }
        if (loadingView != null) {
            // The whole loading view takes a click handler.
            loadingView.setOnClickListener(new CartLoadingClickListener(this));
        }
        // initViews runs last, after every field is bound and every listener is attached.
        initViews();
    }

    public static class CartBuilder
            extends FragmentBuilder<FragmentCart_.CartBuilder, FragmentCart> {

        @Override
        public FragmentCart build() {
            return create();
        }

        public FragmentCart create() {
            // The builder's arguments become the new fragment's arguments.
            FragmentCart_ fragment_ = new FragmentCart_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
