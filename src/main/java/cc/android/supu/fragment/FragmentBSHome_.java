/*
 * Gives FragmentBSHome its view lifecycle. It inflates the baby-show home layout, binds the
 * loading view, the WebView and the content layout by id once the view exists, and then runs init.
 * Registration in onCreate and the notify call in onViewCreated together make onViewChanged run at
 * that point. A typed builder returns new instances with their argument bundle.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentBSHome_
    extends FragmentBSHome
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment with its own notifier for the span of super.onCreate, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null while there is no root view.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the base class supplies no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_bs_home, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBSHome_ .FragmentBSHomeBuilder builder() {
        return new FragmentBSHome_ .FragmentBSHomeBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names (loading, webView, rl_zz). They must stay in step
        // with the layout, or init works with a null view.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        contentLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_zz));
        // init runs last, after all three fields are bound.
        init();
    }

    public static class FragmentBSHomeBuilder
        extends FragmentBuilder<FragmentBSHome_.FragmentBSHomeBuilder, FragmentBSHome>
    {


        @Override
        public FragmentBSHome build() {
            return create();
        }

        public FragmentBSHome create() {
            // Each call returns a new instance carrying the builder's arguments.
            FragmentBSHome_ fragmentBSHome_ = new FragmentBSHome_();
            fragmentBSHome_.setArguments(args);
            return fragmentBSHome_;
        }

    }

}
