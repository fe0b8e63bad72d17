/*
 * Subclass of FragmentScreen that reads a screen type and a SearchGoodsListBean from its
 * arguments, inflates fragment_screen_right and binds its views, plus a builder that fills those
 * arguments. The lifecycle order matches the other screens: onCreate reads the arguments while
 * this fragment's notifier is installed, and onCreateView inflates the layout. onViewCreated then
 * triggers onViewChanged, which assigns the text, layout, list and divider views, attaches the
 * click listeners and calls setupViews.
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

public final class FragmentScreen_
        extends FragmentScreen
        implements HasViews, OnViewChangedListener {

    /**
     * Both keys are shared by readArguments_ and the builder.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_GOODS_LIST_BEAN = "goodsListBean";
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier makes init_ register the fragment with it; the
        // previous notifier is put back once onCreate finishes.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so screenType and goodsListBean are set before
        // any base-class setup.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view exists, before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates only when the superclass supplied no view; the result is not attached to
            // container, and the fragment manager adds it.
            contentView_ = inflater.inflate(R.layout.fragment_screen_right, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the superclass tears down, so later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so onViewChanged can find every child.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentScreenBuilder builder() {
        return new FragmentScreenBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is reassigned on each view creation, and any of them is null if the layout
        // lacks that id.
        screenLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_screen);
        categoryRecycler = (RecyclerView) hasViews.findViewById(R.id.rv_screen_category);
        brandConditionText = (TextView) hasViews.findViewById(R.id.screen_condition_brand);
        brandLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_screen_brand);
        brandRecycler = (RecyclerView) hasViews.findViewById(R.id.rv_screen_brand);
        resetButton = (Button) hasViews.findViewById(R.id.btn_screen_reset);
        line3View = hasViews.findViewById(R.id.view_line3);
        dynamicRecycler = (RecyclerView) hasViews.findViewById(R.id.rv_screen_dyn);
        line2View = hasViews.findViewById(R.id.view_line2);
        confirmButton = (Button) hasViews.findViewById(R.id.btn_screen_confirm);
        line4View = hasViews.findViewById(R.id.view_line4);
        conditionText = (TextView) hasViews.findViewById(R.id.screen_condition);
        // The main layout and the loading view each get a click listener only when present; the
        // main layout is kept only in this local variable.
        View view_main_content = hasViews.findViewById(R.id.main_layout);
        if (view_main_content != null) {
            view_main_content.setOnClickListener(new ScreenMainLayoutClickListener(this));
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ScreenConfirmClickListener(this));
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(new ScreenResetClickListener(this));
        }
        View progressBar = hasViews.findViewById(R.id.loading);
        if (progressBar != null) {
            progressBar.setOnClickListener(new ScreenLoadingClickListener(this));
        }
        // setupViews runs last, after every field above has been assigned.
        setupViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_TYPE)) {
                // Without the key, screenType keeps its default of 0 on a fresh instance.
                screenType = args.getInt(ARG_TYPE);
            }
            // Without the key, goodsListBean keeps its previous value, null on a fresh instance.
            if (args.containsKey(ARG_GOODS_LIST_BEAN)) {
                goodsListBean = (SearchGoodsListBean) args.getSerializable(ARG_GOODS_LIST_BEAN);
            }
        }
    }

    public static class FragmentScreenBuilder extends FragmentBuilder<FragmentScreen_.FragmentScreenBuilder, FragmentScreen> {

        public FragmentScreenBuilder() {
        }

        @Override
        public FragmentScreen build() {
            return create();
        }

        public FragmentScreen create() {
            FragmentScreen_ fragment_ = new FragmentScreen_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentScreenBuilder type(int type) {
            // Writes the literal "type", the same key that ARG_TYPE reads.
            args.putInt("type", type);
            return this;
        }

        public FragmentScreenBuilder goodsListBean(SearchGoodsListBean goodsListBean) {
            args.putSerializable(ARG_GOODS_LIST_BEAN, goodsListBean);
            return this;
        }

        /**
         * Only forwards to goodsListBean(), so both write ARG_GOODS_LIST_BEAN.
         */
        public FragmentScreenBuilder searchGoodsListBean(SearchGoodsListBean goodsListBean) {
            return goodsListBean(goodsListBean);
        }

    }

}
