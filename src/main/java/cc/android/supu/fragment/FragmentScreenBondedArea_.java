/*
 * Subclass that wires up the filter fragment. During onCreate it reads the goods-list bean from
 * the arguments, and it inflates fragment_screen_right when the superclass yields no view. Once
 * the view exists, it binds every annotated field, attaches the click listeners and calls
 * initViews. A nested builder creates instances with the bean stored under GOODS_LIST_BEAN_KEY.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.SearchGoodsListBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentScreenBondedArea_ extends FragmentScreenBondedArea implements HasViews, OnViewChangedListener {
    /**
     * The argument key shared by the builder, which writes the bean, and loadArguments, which
     * reads it.
     */
    public static final String GOODS_LIST_BEAN_KEY = "goodsListBean";
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while onCreate runs, so setupNotifier registers
        // this object on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then find
        // nothing.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass yields no view, this inflates the panel layout without attaching it to
        // the container.
        View retval = rootView = super.onCreateView(inflater,container,savedInstanceState);
        if (rootView == null) {
            retval = rootView = inflater.inflate(R.layout.fragment_screen_right, container, false);
        }
        return retval;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void setupNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the view exists, which binds the fields and runs initViews.
        notifier.notifyViewChanged(this);
    }

    public static FragmentScreenBondedAreaBuilder builder() {
        return new FragmentScreenBondedAreaBuilder();
    }

    /**
     * Every field must be bound before initViews, which reads them at once. Each listener is
     * attached only if its view is present in the layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        categoryLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_screen);
        brandRecycler = (RecyclerView) hasViews.findViewById(R.id.rv_screen_brand);
        categoryRecycler = (RecyclerView) hasViews.findViewById(R.id.rv_screen_category);
        brandLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_screen_brand);
        dynLine = (View) hasViews.findViewById(R.id.view_line2);
        brandConditionText = (TextView) hasViews.findViewById(R.id.screen_condition_brand);
        brandLine = (View) hasViews.findViewById(R.id.view_line4);
        confirmButton = (Button) hasViews.findViewById(R.id.btn_screen_confirm);
        categoryLine = (View) hasViews.findViewById(R.id.view_line3);
        conditionText = (TextView) hasViews.findViewById(R.id.screen_condition);
        dynRecycler = (RecyclerView) hasViews.findViewById(R.id.rv_screen_dyn);
        View view_main_layout = hasViews.findViewById(R.id.main_layout);
        if (view_main_layout != null) {
            view_main_layout.setOnClickListener(new BondedAreaClickListener(this));
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new BondedAreaConfirmClickListener(this));
        }
        View view_btn_screen_reset = hasViews.findViewById(R.id.btn_screen_reset);
        if (view_btn_screen_reset != null) {
            view_btn_screen_reset.setOnClickListener(new BondedAreaResetClickListener(this));
        }
        View view_loading = hasViews.findViewById(R.id.loading);
        if (view_loading != null) {
            view_loading.setOnClickListener(new BondedAreaLoadingClickListener(this));
        }
        initViews();
    }

    /**
     * Without arguments or without this key, the bean stays null, and initViews then fails when
     * updateVisibility reads it.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(GOODS_LIST_BEAN_KEY)) {
                searchGoodsListBean = (SearchGoodsListBean) args.getSerializable(GOODS_LIST_BEAN_KEY);
            }
        }
    }

    public static class FragmentScreenBondedAreaBuilder extends FragmentBuilder<FragmentScreenBondedArea_.FragmentScreenBondedAreaBuilder, FragmentScreenBondedArea> {

        @Override
        public FragmentScreenBondedArea build() {
            return newFragment();
        }

        public FragmentScreenBondedArea newFragment() {
            FragmentScreenBondedArea_ fragment = new FragmentScreenBondedArea_();
            // args holds whatever withGoodsListBean stored, so the bean must be supplied before
            // build is called.
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentScreenBondedAreaBuilder withGoodsListBean(SearchGoodsListBean goodsListBean) {
            args.putSerializable(GOODS_LIST_BEAN_KEY, goodsListBean);
            return this;
        }

        public FragmentScreenBondedAreaBuilder searchGoodsListBean(SearchGoodsListBean goodsListBean) {
            return withGoodsListBean(goodsListBean);
        }
    }
}
