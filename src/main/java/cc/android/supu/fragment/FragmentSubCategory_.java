/*
 * Concrete FragmentSubCategory: it inflates fragment_sub_category, binds the two RecyclerViews
 * once the view is created, and then calls onViewsReady. onCreate installs this instance's
 * notifier while registering and restores the previous one afterwards. findViewById looks only
 * inside this fragment's root view. The builder passes its argument bundle to each new instance.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSubCategory_ extends cc.android.supu.fragment.FragmentSubCategory
        implements HasViews, OnViewChangedListener {

    /**
     * Root view kept between onCreateView and onDestroyView; findViewById searches only inside it.
     */
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must happen while this instance's notifier is installed, or onViewChanged
        // would never be called for this fragment.
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if one is returned; otherwise it inflates fragment_sub_category
        // without attaching it to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_sub_category, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups made during teardown return null.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentSubCategoryBuilder builder() {
        return new FragmentSubCategoryBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        brandList = (RecyclerView) hasViews.findViewById(R.id.rv_brand);
        categoryList = (RecyclerView) hasViews.findViewById(R.id.rv_category);
        // Called last, after both lists are bound, since setupLayoutManagers uses them.
        onViewsReady();
    }

    public static class FragmentSubCategoryBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return newFragment();
        }

        /**
         * Creates the concrete subclass and hands over the builder's bundle, so every argument
         * added to the builder becomes a fragment argument.
         */
        public FragmentSubCategory newFragment() {
            FragmentSubCategory_ fragment_ = new FragmentSubCategory_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
