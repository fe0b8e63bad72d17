/*
 * Binds FragmentBSIntroduction to its layout. In onCreate, viewChangedNotifier_ becomes the
 * current notifier while init_ registers this fragment as its listener. onViewCreated then fires
 * that notifier, so onViewChanged looks up the three views by id and calls loadContent once they
 * are set. The nested builder creates instances that carry the builder's arguments.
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

public final class FragmentBSIntroduction_
    extends FragmentBSIntroduction
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around init_ and super.onCreate and then restored,
        // so the registration goes to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_bs_introduction, without attaching it, when the
        // superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bs_introduction, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so later lookups find nothing.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the view, which leads to onViewChanged below.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntroductionBuilder builder() {
        return new IntroductionBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        contentLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_zz));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        // Runs last, because loadContent uses all three fields at once.
        loadContent();
    }

    public static class IntroductionBuilder
        extends FragmentBuilder<FragmentBSIntroduction_.IntroductionBuilder, FragmentBSIntroduction>
    {


        @Override
        public FragmentBSIntroduction build() {
            return create();
        }

        /**
         * Always creates the binding subclass, so the view wiring above applies, and it passes on
         * the builder's args.
         */
        public FragmentBSIntroduction create() {
            FragmentBSIntroduction_ fragment = new FragmentBSIntroduction_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
