/*
 * Extends FragmentOpenPurchase to read the sale bean and starting slot from arguments, inflate
 * fragment_open_purchase and bind its RecyclerView before setupViews runs. readArguments fills
 * position and saleBean during onCreate, before any view exists. onViewCreated then fires this
 * instance's notifier, whose onViewChanged binds the list and calls setupViews. The builder writes
 * both values under the same keys readArguments reads.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.TopOfTheHourSaleBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentOpenPurchase_
    extends FragmentOpenPurchase
    implements HasViews, OnViewChangedListener
{
    /**
     * Keys must match between the builder setters and readArguments. Note that the slot is stored
     * under cPosition, not position.
     */
    public static final String POSITION_ARG = "cPosition";

    public static final String DATA_ARG = "data";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public FragmentOpenPurchase_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so setupNotifier registers on it, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, parent, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returns no view. attachToRoot is false because the
            // fragment manager adds it to parent.
            contentView_ = inflater.inflate(R.layout.fragment_open_purchase, parent, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void setupNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs during onCreate, so position and saleBean are in place before setupViews uses them.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentOpenPurchase_.FragmentOpenPurchaseBuilder builder() {
        return new FragmentOpenPurchase_.FragmentOpenPurchaseBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupViews uses recyclerView, so the lookup comes first. A layout without R.id.list
        // leaves it null, and setupViews then throws NullPointerException.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.list));
        setupViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(POSITION_ARG)) {
                // An absent key leaves position at 0 and saleBean null on a fresh instance. A null
                // bean is passed as-is to OpenPurchaseAdapter.
                position = args.getInt(POSITION_ARG);
            }
            if (args.containsKey(DATA_ARG)) {
                saleBean = ((TopOfTheHourSaleBean) args.getSerializable(DATA_ARG));
            }
        }
    }

    public static class FragmentOpenPurchaseBuilder
        extends FragmentBuilder<FragmentOpenPurchase_.FragmentOpenPurchaseBuilder, FragmentOpenPurchase>
    {


        @Override
        public FragmentOpenPurchase build() {
            return create();
        }

        public FragmentOpenPurchase create() {
            FragmentOpenPurchase_ fragment_ = new FragmentOpenPurchase_();
            fragment_.setArguments(
                args);
            return fragment_;
        }

        public FragmentOpenPurchase_.FragmentOpenPurchaseBuilder setPosition(int position) {
            args.putInt(POSITION_ARG, position);
            return this;
        }

        public FragmentOpenPurchase_.FragmentOpenPurchaseBuilder setData(TopOfTheHourSaleBean sale) {
            // saleBean and position below are aliases of setData and setPosition, writing the same
            // keys.
            args.putSerializable(DATA_ARG, sale);
            return this;
        }

        public FragmentOpenPurchase_.FragmentOpenPurchaseBuilder saleBean(TopOfTheHourSaleBean sale) {
            return setData(sale);
        }

        public FragmentOpenPurchase_.FragmentOpenPurchaseBuilder position(int position) {
            return setPosition(position);
        }

    }

}
