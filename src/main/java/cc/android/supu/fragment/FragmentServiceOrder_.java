/*
 * Extends FragmentServiceOrder with lifecycle wiring. onCreate copies the "state" and "stateType"
 * arguments into status and stateType and registers this object with a notifier. onCreateView
 * keeps the inflated root, and onViewCreated fires the notifier so that onViewChanged looks up the
 * views by id, attaches tab click handlers and finally calls init(). Because arguments are read in
 * onCreate, both fields are set before init() runs. The nested builder packs the same two keys
 * into the arguments bundle of a new instance.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentServiceOrder_
    extends FragmentServiceOrder
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by readArguments and the builder; a value stored under one key by the
     * builder is read back only under that same key.
     */
    public final static String ARG_STATE_TYPE = "stateType";
    public final static String ARG_STATE = "state";
    /**
     * Root returned by onCreateView; it is null outside the window between onCreateView and
     * onDestroyView, which makes findViewById return null there.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ registers the listener, so
        // the registration lands on onViewChangedNotifier_ and not on whichever notifier was
        // installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so registrations made after this onCreate go back to it.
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
        // A root from the superclass takes precedence; the layout is inflated only when it returns
        // null, with attachToParent false because the fragment manager adds the returned view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_service_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the root first so later findViewById calls return null rather than searching a
        // detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has finished, triggering onViewChanged with this object as the
        // view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentServiceOrderBuilder newBuilder() {
        return new FragmentServiceOrderBuilder();
    }

    public static FragmentServiceOrderBuilder builder() {
        return newBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may yield null if the layout lacks the id, so every listener below is
        // attached only when its view exists.
        tvEnd = ((TextView) hasViews.findViewById(R.id.tv_end));
        tvAll = ((TextView) hasViews.findViewById(R.id.tv_all));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        tvUse = ((TextView) hasViews.findViewById(R.id.tv_use));
        tvAble = ((TextView) hasViews.findViewById(R.id.tv_able));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        bottomBar = ((LinearLayout) hasViews.findViewById(R.id.ll_top));
        orderList = ((RecyclerView) hasViews.findViewById(R.id.rv_order));
        if (tvAll!= null) {
            tvAll.setOnClickListener(
                new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        FragmentServiceOrder_ .this.onTabClick(view);
                    }

                }
            );
        }
        if (tvAble!= null) {
            tvAble.setOnClickListener(
                new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        FragmentServiceOrder_ .this.onTabClick(view);
                    }

                }
            );
        }
        if (tvUse!= null) {
            tvUse.setOnClickListener(
                new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        FragmentServiceOrder_ .this.onTabClick(view);
                    }

                }
            );
        }
        if (tvEnd!= null) {
            tvEnd.setOnClickListener(
                new android.view.View.OnClickListener() {


                    public void onClick(View view) {
                        FragmentServiceOrder_ .this.onTabClick(view);
                    }

                }
            );
        }
        // Called last so init() sees all fields bound and all tab listeners attached.
        init();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments, or with a key absent, the matching field keeps whatever value it held
        // before.
        if (args!= null) {
            if (args.containsKey(ARG_STATE)) {
                status = args.getString(ARG_STATE);
            }
            if (args.containsKey(ARG_STATE_TYPE)) {
                stateType = args.getString(ARG_STATE_TYPE);
            }
        }
    }

    public static class FragmentServiceOrderBuilder
        extends FragmentBuilder<FragmentServiceOrder_.FragmentServiceOrderBuilder, FragmentServiceOrder>
    {


        @Override
        public FragmentServiceOrder build() {
            return newFragment();
        }

        public FragmentServiceOrder newFragment() {
            FragmentServiceOrder_ fragment_ = new FragmentServiceOrder_();
            // args is the bundle filled by state and stateType; a setter that was never called
            // leaves its key out, so readArguments skips that field.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentServiceOrderBuilder state(String state) {
            args.putString(ARG_STATE, state);
            return this;
        }

        public FragmentServiceOrderBuilder stateType(String stateType) {
            args.putString(ARG_STATE_TYPE, stateType);
            return this;
        }

        /**
         * orderStatus and payState are aliases writing the same keys as state and stateType, so a
         * later call overwrites an earlier one for the same key.
         */
        public FragmentServiceOrderBuilder orderStatus(String state) {
            return state(state);
        }

        public FragmentServiceOrderBuilder payState(String stateType) {
            return stateType(stateType);
        }

    }

}
