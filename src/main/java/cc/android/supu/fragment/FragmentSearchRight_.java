/*
 * Concrete FragmentSearchRight that the builder creates. It inflates fragment_search_right and
 * copies the serializable brand argument into brandBean. After onViewCreated, it looks up the
 * three views and calls onViewsReady. During onCreate it installs its own notifier so that
 * registration lands in this instance, and then restores the previous notifier.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.CateBrandListBean;
import cc.android.supu.view.MyScrollview;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSearchRight_ extends cc.android.supu.fragment.FragmentSearchRight
        implements HasViews, OnViewChangedListener {

    private View rootView_;
    /**
     * Bundle key that withBrand writes and injectFragmentArguments reads; the two must match.
     */
    public static final String ARG_BRAND = "cateBrandListBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected here, before super.onCreate, so brandBean is set well before
        // onViewsReady reads it.
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after it is destroyed, so lookups in
        // onViewChanged only work between those points.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout when the superclass supplies no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_search_right, container, false);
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
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view is attached, which binds the fields and runs
        // onViewsReady.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentSearchRightBuilder builder() {
        return new FragmentSearchRightBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentList = (RecyclerView) hasViews.findViewById(R.id.rv_search_parent);
        scrollView = (MyScrollview) hasViews.findViewById(R.id.main_scroll);
        brandList = (RecyclerView) hasViews.findViewById(R.id.rv_brand_group);
        onViewsReady();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key leaves brandBean null, which setupAdapters does not handle.
            if (args.containsKey(ARG_BRAND)) {
                brandBean = ((CateBrandListBean) args.getSerializable(ARG_BRAND));
            }
        }
    }

    public static class FragmentSearchRightBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return newFragment();
        }

        public FragmentSearchRight newFragment() {
            FragmentSearchRight_ fragment_ = new FragmentSearchRight_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the bean as Serializable, so it is written into the fragment's arguments bundle.
         */
        public FragmentSearchRightBuilder withBrand(CateBrandListBean brandBean) {
            args.putSerializable(ARG_BRAND, brandBean);
            return this;
        }
    }
}
