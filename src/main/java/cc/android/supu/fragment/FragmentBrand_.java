/*
 * Subclass that carries out FragmentBrand's annotations. It reads the brand and page arguments
 * from the fragment's Bundle during onCreate, inflates fragment_brand when needed, binds the
 * RecyclerView once the view exists and then runs init(). Its Builder stores those arguments under
 * ARG_DATA and ARG_POSITION, so fragments made through it hand the same keys to
 * injectFragmentArguments.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.bean.BrandBaseBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentBrand_ extends FragmentBrand implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the Builder setters and injectFragmentArguments; changing only one
     * side leaves the field at its default.
     */
    public final static String ARG_DATA = "data";

    public final static String ARG_POSITION = "position";

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FragmentBrand_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerListeners also injects the arguments, so brand and position are set before the
        // parent onCreate and before any view callback.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Inflated without attaching to the container, and only when the parent supplies no
            // view.
            this.rootView = inflater.inflate(cc.android.supu.R.layout.fragment_brand, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that lookups after destruction return null rather than stale views.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListeners(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after rootView is set; that binds the grid and then calls init.
        notifier.notifyViewChanged(this);
    }

    public static FragmentBrand_.Builder builder() {
        return new FragmentBrand_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_brand));
        init();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        // With no Bundle, or with a key missing, the field keeps its current value, which on a new
        // instance is a null brand and page 0.
        if (args_!= null) {
            if (args_.containsKey(ARG_DATA)) {
                brand = ((BrandBaseBean) args_.getSerializable(ARG_DATA));
            }
            if (args_.containsKey(ARG_POSITION)) {
                position = args_.getInt(ARG_POSITION);
            }
        }
    }

    public static class Builder
            extends FragmentBuilder<FragmentBrand_.Builder, FragmentBrand> {


        @Override
        public FragmentBrand build() {
            return newFragment();
        }

        /**
         * The builder's bundle becomes the fragment's arguments, which injectFragmentArguments
         * reads in onCreate.
         */
        public FragmentBrand newFragment() {
            FragmentBrand_ fragment = new FragmentBrand_();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBrand_.Builder setBrand(BrandBaseBean brand) {
            args.putSerializable(ARG_DATA, brand);
            return this;
        }

        public FragmentBrand_.Builder setPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }

        /**
         * brandBase and page are aliases of setBrand and setPosition and store the same keys.
         */
        public FragmentBrand_.Builder brandBase(BrandBaseBean brand) {
            return setBrand(brand);
        }

        public FragmentBrand_.Builder page(int position) {
            return setPosition(position);
        }

    }

}
