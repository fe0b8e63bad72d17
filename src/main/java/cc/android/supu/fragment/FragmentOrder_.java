/*
 * Subclass that does the wiring the annotations on FragmentOrder ask for. In onCreate it swaps in
 * its own notifier, registers itself and reads the "type" argument into orderType. onCreateView
 * inflates fragment_order when the superclass gives no view, and onViewCreated then fires
 * onViewChanged, which binds the three views and runs initViews. onActivityResult sends request
 * 100 to onPayResult, and the nested builder creates the fragment with its "type" argument.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentOrder_
        extends FragmentOrder
        implements HasViews, OnViewChangedListener
{

    /**
     * The same key is written by the builder's withType and read by readArguments, so the
     * builder's value becomes orderType.
     */
    public final static String TYPE = "type";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, view listeners register with this fragment's own notifier.
        // The previous notifier is put back afterwards, so registrations outside this fragment are
        // not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass returns no view. attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so findViewById returns null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, when the view hierarchy exists and
        // can be searched.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentOrder_.FragmentOrderBuilder builder() {
        return new FragmentOrder_.FragmentOrderBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_order_list));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        // initViews runs last, after all three fields are bound, because setupViews uses each of
        // them.
        initViews();
    }

    /**
     * Without a bundle or the "type" key, orderType keeps its current value, null at first, and
     * goes to the request as it is.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(TYPE)) {
                orderType = args.getString(TYPE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is passed on; other codes only reach super.
        switch (requestCode) {
            case 100 :
                onPayResult(resultCode, data);
                break;
        }
    }

    public static class FragmentOrderBuilder
            extends FragmentBuilder<FragmentOrder_.FragmentOrderBuilder, FragmentOrder>
    {

        @Override
        public FragmentOrder build(){
            return create();
        }

        public FragmentOrder create() {
            FragmentOrder_ fragment_ = new FragmentOrder_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentOrder_.FragmentOrderBuilder withType(String type) {
            args.putString(TYPE, type);
            return this;
        }

        /**
         * An alias of withType, named after the orderType field it fills.
         */
        public FragmentOrder_.FragmentOrderBuilder orderType(String type) {
            return withType(type);
        }

    }

}
