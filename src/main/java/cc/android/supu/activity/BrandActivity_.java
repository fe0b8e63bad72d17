/*
 * Subclass of BrandActivity that binds its annotations. init_ resolves the title and reads the
 * optional category extra, then onCreate inflates the brand layout. The resulting view-change
 * callback finds the list, hooks item clicks to onBrandClick and calls initFlingView.
 * BrandIntentBuilder starts the screen from a Context or a support Fragment and stores the
 * category under the "bean" key.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cc.android.supu.R;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class BrandActivity_ extends BrandActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The same "bean" key carries the input category here and, in onBrandClick, the chosen brand
     * in the result intent.
     */
    public final static String BEAN_KEY = "bean";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while viewNotifier is installed, so this activity is registered for the
        // callback setContentView triggers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView fires onViewChanged, so the category is already read when initFlingView
        // chooses which brands to load.
        setContentView(R.layout.brand);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(R.string.title_brand);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static BrandActivity_.BrandIntentBuilder intent(Context context) {
        return new BrandActivity_.BrandIntentBuilder(context);
    }

    public static BrandActivity_.BrandIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BrandActivity_.BrandIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        brandList = ((StickyListHeadersListView) hasViews.findViewById(R.id.brand_list));
        // Item clicks are wired only when the list view is found. The item from getItemAtPosition
        // is cast to BrandDetailBean, so the adapter's items must be of that type.
        if (brandList!= null) {
            brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @SuppressWarnings("unchecked")
                public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                    BrandActivity_ .this.onBrandClick(((BrandDetailBean) adapterView.getItemAtPosition(position)));
                }

            }
            );
        }
        initFlingView();
    }

    private void readExtras() {
        final Bundle extras_ = this.getIntent().getExtras();
        // category stays null when the key is absent. initFlingView then lists brands without a
        // category filter.
        if ((extras_!= null)&&extras_.containsKey(BEAN_KEY)) {
            category = ((CategoryDetailBean) extras_.getSerializable(BEAN_KEY));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes category for a new intent. The list is rebuilt only when initFlingView runs
        // again.
        readExtras();
    }

    public static class BrandIntentBuilder
        extends ActivityIntentBuilder<BrandActivity_.BrandIntentBuilder>
    {

        private android.support.v4.app.Fragment fragment;

        public BrandIntentBuilder(Context context) {
            super(context, BrandActivity_.class);
        }

        public BrandIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BrandActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder made from a fragment starts for result through that fragment, so the
            // fragment receives the chosen brand.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public BrandActivity_ .BrandIntentBuilder bean(CategoryDetailBean bean) {
            return super.extra(BEAN_KEY, bean);
        }

        /**
         * Alias of bean(); both write the "bean" extra.
         */
        public BrandActivity_ .BrandIntentBuilder category(CategoryDetailBean bean) {
            return bean(bean);
        }

    }

}
