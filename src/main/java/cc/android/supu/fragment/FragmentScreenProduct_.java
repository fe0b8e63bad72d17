/*
 * Subclass of FragmentScreenProduct that reads the type and conditions arguments, inflates
 * fragment_screen_right_product and binds its views, plus a builder that fills those arguments.
 * onCreate reads the arguments while this fragment's notifier is installed, and onCreateView
 * inflates the layout when the superclass gives none. onViewCreated then triggers onViewChanged,
 * which assigns the buttons and the RecyclerView, attaches their listeners and runs initViews.
 * Several builder methods are aliases that forward to type(), conditions() or create().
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

public final class FragmentScreenProduct_
        extends FragmentScreenProduct
        implements HasViews, OnViewChangedListener {

    /**
     * Both keys are shared by readArguments_ and the builder, so a value written by one is read by
     * the other.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_CONDITIONS = "conditions";
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier lets registerOnViewChangedListener in init_ attach
        // to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so type and conditions are ready before any
        // base-class setup.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null outside the span between onCreateView and onDestroyView.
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
        // Cleared before the superclass tears the view down.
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
        // Fires only after the view exists, so onViewChanged can find every child.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentScreenProductBuilder builder() {
        return new FragmentScreenProductBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        resetButton = (Button) hasViews.findViewById(R.id.btn_screen_reset);
        confirmButton = (Button) hasViews.findViewById(R.id.btn_screen_confirm);
        productRecyclerView = (RecyclerView) hasViews.findViewById(R.id.rv_screen_product);
        // A listener is set only on a button that the layout actually contains.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ScreenProductConfirmClickListener(this));
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(new ScreenProductResetClickListener(this));
        }
        // Runs last, after productRecyclerView is assigned, because initViews uses it at once.
        initViews();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key, type keeps its default of 0.
            if (args.containsKey(ARG_TYPE)) {
                type = args.getInt(ARG_TYPE);
            }
            // Without the key, conditions stays null and no adapter is made.
            if (args.containsKey(ARG_CONDITIONS)) {
                conditions = (ArrayList<ProductConditionBean>) args.getSerializable(ARG_CONDITIONS);
            }
        }
    }

    public static class FragmentScreenProductBuilder extends FragmentBuilder<FragmentScreenProduct_.FragmentScreenProductBuilder, FragmentScreenProduct> {

        public FragmentScreenProductBuilder() {
        }

        @Override
        public FragmentScreenProduct build() {
            return create();
        }

        public FragmentScreenProduct create() {
            // Creates the subclass so that argument reading and view binding happen, then hands it
            // the bundle built so far.
            FragmentScreenProduct_ fragment_ = new FragmentScreenProduct_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under ARG_TYPE, which readArguments_ reads back into the type field.
         */
        public FragmentScreenProductBuilder type(int type) {
            args.putInt(ARG_TYPE, type);
            return this;
        }

        public FragmentScreenProductBuilder conditions(ArrayList<ProductConditionBean> conditions) {
            args.putSerializable(ARG_CONDITIONS, conditions);
            return this;
        }

        /**
         * conditionList, channel, list and location only forward to conditions() or type(), so
         * they write the same keys.
         */
        public FragmentScreenProductBuilder conditionList(ArrayList<ProductConditionBean> conditions) {
            return conditions(conditions);
        }

        public FragmentScreenProductBuilder channel(int type) {
            return type(type);
        }

        public FragmentScreenProductBuilder list(ArrayList<ProductConditionBean> conditions) {
            return conditions(conditions);
        }

        public FragmentScreenProductBuilder location(int type) {
            return type(type);
        }

        /**
         * Same result as create() and build().
         */
        public FragmentScreenProduct createFragment() {
            return create();
        }

    }

}
