/*
 * This subclass plugs FragmentHome into the fragment lifecycle without arguments. onCreate
 * registers it for view callbacks. onCreateView inflates the home layout when the parent supplies
 * no view. onViewCreated binds the loading view, refresh layout and WebView before calling
 * setupViews. The builder only creates the instance and attaches the builder's argument bundle, to
 * which it adds nothing.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentHome_
        extends FragmentHome
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ registers the listener; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null without a live view, so lookups before onCreateView or after onDestroyView find
        // nothing.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops returning views from the destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on each view creation, so setupViews and the WebView page load repeat
        // whenever the view is rebuilt.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentHomeBuilder builder() {
        return new FragmentHomeBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = (LoadingView) hasViews.findViewById(R.id.loading);
        refreshLayout = (PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh);
        // Bound by the id webView, matching the field's own name, since its annotation gives no
        // explicit id.
        webView = (WebView) hasViews.findViewById(R.id.webView);
        setupViews();
    }

    public static class FragmentHomeBuilder extends FragmentBuilder<FragmentHome_.FragmentHomeBuilder, FragmentHome> {

        @Override
        public FragmentHome build() {
            return buildFragment();
        }

        public FragmentHome buildFragment() {
            FragmentHome_ fragment_ = new FragmentHome_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
