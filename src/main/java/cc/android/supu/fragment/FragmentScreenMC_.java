/*
 * Subclass of FragmentScreenMC that reads its arguments, inflates its layout and binds its views,
 * plus a builder that packs the conditions list into the arguments. onCreate reads the conditions
 * argument, and onCreateView inflates fragment_screen_right_product unless the superclass already
 * returned a view. onViewCreated fires the notifier, which calls onViewChanged to look up the
 * buttons and the RecyclerView, attach their click listeners and run initViews. Views can be found
 * only between onCreateView and onDestroyView, while contentView_ is set.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cc.android.supu.R;
import cc.android.supu.bean.ProductConditionBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentScreenMC_
        extends FragmentScreenMC
        implements HasViews, OnViewChangedListener {

    /**
     * Must match the key that the builder writes in conditions(), which uses the same literal.
     */
    public static final String ARG_CONDITIONS = "conditions";
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to it; the previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so conditions is set before any base-class
        // setup.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups at those times find
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_screen_right_product, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down, so no stale view is searched afterwards.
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
        // Runs after the view exists, which lets onViewChanged find every child through
        // findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentScreenMCBuilder builder() {
        return new FragmentScreenMCBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        resetButton = (Button) hasViews.findViewById(R.id.btn_screen_reset);
        confirmButton = (Button) hasViews.findViewById(R.id.btn_screen_confirm);
        productRecyclerView = (RecyclerView) hasViews.findViewById(R.id.rv_screen_product);
        // Each listener is attached only if its button exists in the layout.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ScreenMCConfirmClickListener(this));
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(new ScreenMCResetClickListener(this));
        }
        // initViews runs last, once productRecyclerView has been assigned.
        initViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        // If the key is absent, conditions keeps its previous value, which is null on a fresh
        // instance, and bindAdapter then makes no adapter.
        if (args != null) {
            if (args.containsKey(ARG_CONDITIONS)) {
                conditions = (ArrayList<ProductConditionBean>) args.getSerializable(ARG_CONDITIONS);
            }
        }
    }

    public static class FragmentScreenMCBuilder extends FragmentBuilder<FragmentScreenMC_.FragmentScreenMCBuilder, FragmentScreenMC> {

        public FragmentScreenMCBuilder() {
        }

        @Override
        public FragmentScreenMC build() {
            return create();
        }

        /**
         * Creates the subclass so that the argument reading and view binding take effect, and
         * attaches the bundle built so far.
         */
        public FragmentScreenMC create() {
            FragmentScreenMC_ fragment_ = new FragmentScreenMC_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentScreenMCBuilder conditions(ArrayList<ProductConditionBean> conditions) {
            args.putSerializable("conditions", conditions);
            return this;
        }

    }

}
