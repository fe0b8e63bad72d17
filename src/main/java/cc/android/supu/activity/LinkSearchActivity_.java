/*
 * Subclass of LinkSearchActivity that reads the search text, category id and brand id from the
 * intent, inflates R.layout.link_search and binds the list, error and empty views. onCreate
 * registers this object with its own OnViewChangedNotifier, so each setContentView call fires
 * onViewChanged. That method binds the views, attaches the retry and item-click listeners, and
 * then calls initFlingView, which starts the first load. The nested builder writes the same extra
 * keys that loadExtras reads.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LinkSearchActivity_
        extends LinkSearchActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys match the extra names declared on the parent's fields, and the builder writes
     * under the same strings.
     */
    public final static String EXTRA_SEARCH_CONTENT = "search_content";
    public final static String EXTRA_CATEGORY_ID = "categoryId";
    public final static String EXTRA_BRAND_ID = "brandId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ and super.onCreate run, so the
        // registration in init_ is recorded on onViewChangedNotifier_. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the title and search filters are set before the base
        // class's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating goes through the overridden setContentView, which triggers onViewChanged and
        // so the first load.
        setContentView(R.layout.link_search);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(R.string.link_search);
        loadExtras();
    }

    /**
     * Every overload notifies after setting the layout, so inflating again rebinds the views and
     * runs initFlingView again, which starts another refresh.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LinkSearchIntentBuilder intentBuilder(Context context) {
        return new LinkSearchIntentBuilder(context);
    }

    public static LinkSearchIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new LinkSearchIntentBuilder(fragment);
    }

    /**
     * Alias of intentBuilder(fragment).
     */
    public static LinkSearchIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return intentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back key-down is routed to onBackPressed by hand, and
        // super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.link_serach_list));
        errorView3 = hasViews.findViewById(R.id.link_serach_errV);
        emptyView = hasViews.findViewById(R.id.link_serach_empty);
        // Listeners are attached only when the view exists in the layout.
        if (errorView3 != null) {
            errorView3.setOnClickListener(new LinkSearchErrorClickListener(this));
        }
        if (refreshListView != null) {
            refreshListView.setOnItemClickListener(new LinkSearchItemClickListener(this));
        }
        // Called after all three views are bound, because initFlingView dereferences
        // refreshListView and emptyView.
        initFlingView();
    }

    private void loadExtras() {
        Bundle returnedExtras = getIntent().getExtras();
        // Keys that are absent leave the empty-string defaults in place.
        if (returnedExtras!= null) {
            if (returnedExtras.containsKey(EXTRA_BRAND_ID)) {
                brandId = returnedExtras.getString(EXTRA_BRAND_ID);
            }
            if (returnedExtras.containsKey(EXTRA_SEARCH_CONTENT)) {
                searchContent = returnedExtras.getString(EXTRA_SEARCH_CONTENT);
            }
            if (returnedExtras.containsKey(EXTRA_CATEGORY_ID)) {
                categoryId = returnedExtras.getString(EXTRA_CATEGORY_ID);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the filters follow any intent later passed to setIntent. Already
        // loaded pages are not refreshed here.
        loadExtras();
    }

    public static class LinkSearchIntentBuilder
            extends ActivityIntentBuilder<LinkSearchIntentBuilder> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public LinkSearchIntentBuilder(Context context) {
            super(context, LinkSearchActivity_.class);
        }

        public LinkSearchIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment must be attached, because its activity supplies the intent's context.
            super(fragment.getActivity(), LinkSearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment sends the result to the fragment's onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public LinkSearchIntentBuilder brandId(String brandId) {
            return super.extra(EXTRA_BRAND_ID, brandId);
        }

        public LinkSearchIntentBuilder searchContent(String searchContent) {
            return super.extra(EXTRA_SEARCH_CONTENT, searchContent);
        }

        public LinkSearchIntentBuilder categoryId(String categoryId) {
            return super.extra(EXTRA_CATEGORY_ID, categoryId);
        }

        /**
         * The set-prefixed methods are aliases that write the same extras as the plain ones.
         */
        public LinkSearchIntentBuilder setBrandId(String brandId) {
            return brandId(brandId);
        }

        public LinkSearchIntentBuilder setCategoryId(String categoryId) {
            return categoryId(categoryId);
        }

        public LinkSearchIntentBuilder setSearchContent(String searchContent) {
            return searchContent(searchContent);
        }

    }
}
