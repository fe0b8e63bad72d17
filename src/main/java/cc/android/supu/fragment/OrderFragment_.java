/*
 * Subclass that sets OrderFragment up at runtime. onCreate restores the int arguments state,
 * stateTypes and timeType, and onCreateView inflates the order layout. onViewCreated then binds
 * the empty, list and error views, attaches the click listeners and calls initViews. A
 * per-instance OnViewChangedNotifier, registered during onCreate and fired in onViewCreated, links
 * these steps. The nested builder stores the three ints under the KEY_ constants and creates the
 * fragment with that bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderBaseBean;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFragment_ extends OrderFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by restoreArguments and the builder, so both sides read and write the
     * same entries.
     */
    public final static String KEY_TIME_TYPE = "timeType";
    public final static String KEY_STATE_TYPES = "stateTypes";
    public final static String KEY_STATE = "state";
    private View rootView;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public OrderFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so init_ registers on it, then restores the previous
        // one after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * Returns null until onCreateView has set rootView.
     */
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        } else {
            return (View) rootView.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the order layout when the superclass supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_fragment, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged now that rootView exists.
        notifier_.notifyViewChanged(this);
    }

    public static OrderFragment_ .OrderFragmentBuilder builder() {
        return new OrderFragment_ .OrderFragmentBuilder();
    }

    public void onViewChanged(HasViews hasViews) {
        // The three view fields are bound before the listeners and initViews, which use them.
        emptyView = hasViews.findViewById(R.id.order_empty);
        pullRefreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.order_fragment_list));
        errorView = hasViews.findViewById(R.id.errV);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OrderFragment_ .this.onErrorClick(((View) view));
                }

            } );
        }
        if (pullRefreshListView != null) {
            pullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public void onItemClick(AdapterView<?> adapter, View arg1,
						int position, long arg3) {
					// Casts the tapped row's adapter item to an order bean for onItemClick.
					OrderFragment_ .this.onItemClick((OrderBaseBean) adapter.getItemAtPosition(position));
				}

            } );
        }
        // initViews runs last, once every view field is set.
        initViews();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        // A missing key leaves its int field at 0. For example, a bundle without timeType selects
        // the branch in initViews that uses today as the start date.
        if (args!= null) {
            if (args.containsKey(KEY_STATE)) {
                state = args.getInt(KEY_STATE);
            }
            if(args.containsKey(KEY_STATE_TYPES)){
                stateTypes = args.getInt(KEY_STATE_TYPES);
            }
            if(args.containsKey(KEY_TIME_TYPE)){
                timeType = args.getInt(KEY_TIME_TYPE);
            }
        }
    }

    public static class OrderFragmentBuilder
        extends FragmentBuilder
    {


        public Object build() {
            return this.create();
        }

        public OrderFragment create() {
            OrderFragment_ fragment_ = new OrderFragment_();
            // Hands the new fragment the builder's args bundle filled by the with methods.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each with method writes one int under its key and returns the builder for chaining.
         */
        public OrderFragment_ .OrderFragmentBuilder withState(int state) {
            args.putInt(KEY_STATE, state);
            return this;
        }

        public OrderFragment_ .OrderFragmentBuilder withStateTypes(int stateTypes) {
            args.putInt(KEY_STATE_TYPES, stateTypes);
            return this;
        }

        public OrderFragment_ .OrderFragmentBuilder withTimeType(int timeType) {
            args.putInt(KEY_TIME_TYPE, timeType);
            return this;
        }

    }

}
