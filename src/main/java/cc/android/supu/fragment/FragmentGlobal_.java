/*
 * Subclass of FragmentGlobal that inflates fragment_global, binds the loading, refresh and
 * recycler views, and calls init(). The notifier registered during onCreate runs onViewChanged
 * from onViewCreated. View lookups go through the root view that is kept between onCreateView and
 * onDestroyView. The builder adds nothing beyond its bundle.
 */
package cc.android.supu.fragment;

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

public final class FragmentGlobal_
    extends FragmentGlobal
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering while this instance's notifier is current attaches the listener to it; the
        // previous notifier comes back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Outside the window from onCreateView to onDestroyView there is no root, so lookups
        // return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the superclass returned no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_global, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so later lookups do not reach a destroyed view
        // hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GlobalBuilder builder() {
        return new GlobalBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.rv_bonded);
        // init() only configures the list and the retry listener; no request is sent until
        // lazyLoad runs.
        init();
    }

    public static class GlobalBuilder
        extends FragmentBuilder<FragmentGlobal_.GlobalBuilder, FragmentGlobal>
    {


        @Override
        public FragmentGlobal build() {
            return create();
        }

        public FragmentGlobal create() {
            FragmentGlobal_ fragment_ = new FragmentGlobal_();
            // Attaches the builder's bundle as the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
