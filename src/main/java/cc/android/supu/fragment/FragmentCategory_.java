/*
 * Subclass that carries out FragmentCategory's annotations. It reads the category and page
 * arguments from the fragment's Bundle during onCreate, inflates the shared fragment_brand layout
 * when needed, binds the RecyclerView once the view exists and then runs init(). Its Builder
 * stores those arguments under ARG_DATA and ARG_POSITION, the same keys that
 * injectFragmentArguments reads back.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.bean.CategoryBaseBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentCategory_ extends FragmentCategory implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the Builder setters and injectFragmentArguments; both sides must use
     * the same strings or the fields keep their defaults.
     */
    public final static String ARG_DATA = "data";
    public final static String ARG_POSITION = "position";

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FragmentCategory_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the duration of registerListeners, which also injects the
        // arguments, so category and position are set before the parent onCreate runs.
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
            // The same layout as the brand grid, inflated without attaching to the container when
            // the parent supplies no view.
            this.rootView = inflater.inflate(cc.android.supu.R.layout.fragment_brand, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so that findViewById returns null once the view is gone.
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

    public static FragmentCategory_.Builder builder() {
        return new FragmentCategory_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_brand));
        init();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        // With no Bundle, or with a key missing, the field keeps its current value, which on a new
        // instance is a null category and page 0.
        if (args_!= null) {
            if (args_.containsKey(ARG_DATA)) {
                category = ((CategoryBaseBean) args_.getSerializable(ARG_DATA));
            }
            if (args_.containsKey(ARG_POSITION)) {
                position = args_.getInt(ARG_POSITION);
            }
        }
    }

    public static class Builder
            extends FragmentBuilder<FragmentCategory_.Builder, FragmentCategory> {


        @Override
        public FragmentCategory build() {
            return newFragment();
        }

        public FragmentCategory newFragment() {
            // Each call builds a new fragment whose arguments are the builder's bundle.
            FragmentCategory_ fragment = new FragmentCategory_();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentCategory_.Builder setCategory(CategoryBaseBean category) {
            args.putSerializable(ARG_DATA, category);
            return this;
        }

        public FragmentCategory_.Builder setPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }

        /**
         * categoryBase and page are aliases of setCategory and setPosition and write the same
         * keys.
         */
        public FragmentCategory_.Builder categoryBase(CategoryBaseBean category) {
            return setCategory(category);
        }

        public FragmentCategory_.Builder page(int position) {
            return setPosition(position);
        }

    }

}
