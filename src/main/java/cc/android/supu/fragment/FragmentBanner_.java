/*
 * Subclass of FragmentBanner that reads the banner from its arguments, supplies the layout, binds
 * the image view and its click handler, and then calls init. The banner is read in onCreate before
 * the superclass runs. Views are bound once onViewCreated fires this fragment's own notifier. The
 * builder stores the banner under ARG_BEAN, so a fragment built without it has no banner.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.BannerBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentBanner_ extends FragmentBanner
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Argument key shared by the builder's put and the get in readArguments.
     */
    public static final String ARG_BEAN = "bean";

    public static FragmentBanner_.BannerBuilder builder() {
        return new FragmentBanner_.BannerBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap directs the registration below to this fragment's notifier, and the previous
        // notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView.
        return rootView==null?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the banner layout, unattached, when the superclass returns no view.
            rootView = inflater.inflate(R.layout.fragment_banner, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read here, during onCreate, so banner is set before any view code reads
        // it.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((SimpleDraweeView) hasViews.findViewById(R.id.iv_banner));
        // The click handler is attached only when the image view is found in the layout.
        if (imageView != null) {
            imageView.setOnClickListener(new BannerClickListener(this));
        }
        init();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves banner unchanged.
            if (arguments.containsKey(ARG_BEAN)) {
                banner = ((BannerBean) arguments.getSerializable(ARG_BEAN));
            }
        }
    }

    public static class BannerBuilder
            extends FragmentBuilder<FragmentBanner_.BannerBuilder, FragmentBanner> {

        @Override
        public FragmentBanner build() {
            return create();
        }

        public FragmentBanner create() {
            FragmentBanner_ fragment_ = new FragmentBanner_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the bean as a serializable argument; bannerBean does the same.
         */
        public BannerBuilder setBanner(BannerBean bean) {
            args.putSerializable(ARG_BEAN, bean);
            return this;
        }

        public BannerBuilder bannerBean(BannerBean bean) {
            return setBanner(bean);
        }
    }
}
