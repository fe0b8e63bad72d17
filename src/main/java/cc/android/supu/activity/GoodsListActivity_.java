/*
 * Subclass that wires the goods list screen: it reads the launch extras into inherited fields,
 * inflates the layout, binds the views, attaches click handlers, and then starts the data load.
 * During onCreate it installs its own OnViewChangedNotifier, registers itself, and reads the
 * extras. After super.onCreate it restores the previous notifier and calls setContentView, whose
 * override fires onViewChanged. That binds every view, hooks the four sort tabs and the loading
 * view to onTabClick, and finally calls initData. The nested builder is how callers create the
 * launching intent, and every alias method writes under one of a few extra keys.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsListActivity_
    extends GoodsListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys that initViews reads; the builder writes them as literal strings, so a key must
     * be renamed in both places.
     */
    public final static String EXTRA_SEARCH_KEY = "searchKey";
    public final static String EXTRA_BRAND_NAMES = "brandNames";
    public final static String EXTRA_CATEGORY_ID = "categoryId";
    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_CATEGORY_NAME = "categoryName";
    /**
     * Owned by this activity; it exists so notifyViewChanged reaches only the listener registered
     * while it was the installed notifier.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround registerViewListener so that the listener lands on this
        // activity's notifier and not on whichever one was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // The extras are read here, before super.onCreate, so searchKey, type and the other fields
        // are already set by the time the parent's onCreate runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so any later registration elsewhere does
        // not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers the override below, which calls onViewChanged; the views
        // and initData are therefore ready only after this line.
        setContentView(cc.android.supu.R.layout.activity_goods_list);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initViews();
    }

    /**
     * All three setContentView overloads notify after the content is set, so the views get bound
     * however the content is supplied.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    /**
     * Entry points for building a launch intent; the Fragment variants also change where
     * startForResult delivers its result.
     */
    public static GoodsListIntentBuilder intent(Context context) {
        return new GoodsListIntentBuilder(context);
    }

    public static GoodsListIntentBuilder intent(Fragment fragment) {
        return new GoodsListIntentBuilder(fragment);
    }

    public static GoodsListIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsListIntentBuilder(supportFragment);
    }

    public static GoodsListIntentBuilder intentFor(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platform levels below 5, which lack framework routing of the back key to
        // onBackPressed, does an unrepeated back press call it here. On later levels the condition
        // is false and nothing extra happens.
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The event still goes to the parent, so its default key handling runs in every case.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout has no such id, so a renamed layout id leaves the
        // matching field null without any error here.
        priceText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_price));
        evaluateIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_evaluate));
        rightView = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.view_right));
        mainView = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.main_view));
        screenIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_screen));
        priceIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_price));
        goodsRecyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_goods_list));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(cc.android.supu.R.id.drawer_layout));
        evaluateText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_evaluate));
        screenText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_screen));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        salesIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_sales));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        salesText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_sales));
        // The four tab containers share onTabClick, which must tell them apart by the clicked
        // view. A tab missing from the layout simply gets no listener.
        View view_rl_screen = hasViews.findViewById(cc.android.supu.R.id.rl_screen);
        if (view_rl_screen!= null) {
            view_rl_screen.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }

            }
            );
        }
        View view_rl_price = hasViews.findViewById(cc.android.supu.R.id.rl_price);
        if (view_rl_price!= null) {
            view_rl_price.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }

            }
            );
        }
        View view_rl_sales = hasViews.findViewById(cc.android.supu.R.id.rl_sales);
        if (view_rl_sales!= null) {
            view_rl_sales.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }

            }
            );
        }
        View view_rl_evaluate = hasViews.findViewById(cc.android.supu.R.id.rl_evaluate);
        if (view_rl_evaluate!= null) {
            view_rl_evaluate.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }

            }
            );
        }
        // Taps on the loading view also go to onTabClick, which then receives the loading view
        // itself as its argument.
        if (loadingView!= null) {
            loadingView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTabClick(view);
                }

            }
            );
        }
        // Runs last, after every view field and listener is in place, so initData can rely on the
        // bound views.
        initData();
    }

    /**
     * Copies only the keys that are present. An absent key keeps the field's current value, and a
     * missing extras bundle changes nothing.
     */
    private void initViews() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SEARCH_KEY)) {
                searchKey = extras_.getString(EXTRA_SEARCH_KEY);
            }
            if (extras_.containsKey(EXTRA_BRAND_NAMES)) {
                brandNames = extras_.getString(EXTRA_BRAND_NAMES);
            }
            if (extras_.containsKey(EXTRA_CATEGORY_ID)) {
                categoryId = extras_.getString(EXTRA_CATEGORY_ID);
            }
            if (extras_.containsKey(EXTRA_TYPE)) {
                // Bundle.getInt returns 0 when the value under this key is not an int.
                type = extras_.getInt(EXTRA_TYPE);
            }
            if (extras_.containsKey(EXTRA_CATEGORY_NAME)) {
                categoryName = extras_.getString(EXTRA_CATEGORY_NAME);
            }
        }
    }

    /**
     * After a new intent is set, its extras are read again. Fields whose keys the new intent lacks
     * keep the values from the earlier intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initViews();
    }

    /**
     * Fluent builder; each with/alias method returns the same builder, so calls can be chained
     * before start or startForResult.
     */
    public static class GoodsListIntentBuilder
        extends ActivityIntentBuilder<GoodsListIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GoodsListIntentBuilder(Context context) {
            super(context, GoodsListActivity_.class);
        }

        public GoodsListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), GoodsListActivity_.class);
            this.fragment = fragment;
        }

        public GoodsListIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsListActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, and otherwise the context. The
         * result therefore reaches the onActivityResult of whichever object created the builder.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        /**
         * The key string must match EXTRA_SEARCH_KEY for initViews to pick it up.
         */
        public GoodsListIntentBuilder withSearchKey(String searchKey) {
            return super.extra("searchKey", searchKey);
        }

        public GoodsListIntentBuilder withBrandNames(String brandNames) {
            return super.extra("brandNames", brandNames);
        }

        public GoodsListIntentBuilder withCategoryId(String categoryId) {
            return super.extra("categoryId", categoryId);
        }

        public GoodsListIntentBuilder withType(int type) {
            return super.extra("type", type);
        }

        public GoodsListIntentBuilder withCategoryName(String categoryName) {
            return super.extra("categoryName", categoryName);
        }

        /**
         * searchKey, keyword and setSearchKey all store under the same "searchKey" extra, so the
         * last call wins.
         */
        public GoodsListIntentBuilder searchKey(String searchKey) {
            return withSearchKey(searchKey);
        }

        public GoodsListIntentBuilder keyword(String keyword) {
            return withSearchKey(keyword);
        }

        public GoodsListIntentBuilder setSearchKey(String searchKey) {
            return withSearchKey(searchKey);
        }

        public GoodsListIntentBuilder categoryId(String categoryId) {
            return withCategoryId(categoryId);
        }

        /**
         * Whatever string is passed is stored unchanged under "categoryId", just as with
         * withCategoryId.
         */
        public GoodsListIntentBuilder categoryIds(String categoryIds) {
            return withCategoryId(categoryIds);
        }

        public GoodsListIntentBuilder withCategoryIds(String categoryIds) {
            return withCategoryId(categoryIds);
        }

        public GoodsListIntentBuilder category(String categoryId) {
            return withCategoryId(categoryId);
        }

        public GoodsListIntentBuilder categoryName(String categoryName) {
            return withCategoryName(categoryName);
        }

        /**
         * brandName, brandNames, brandIds, brandId, withBrandIds and brand all write the
         * "brandNames" extra, so mixing them overwrites one value.
         */
        public GoodsListIntentBuilder brandName(String brandName) {
            return withBrandNames(brandName);
        }

        public GoodsListIntentBuilder brandNames(String brandNames) {
            return withBrandNames(brandNames);
        }

        public GoodsListIntentBuilder withBrandIds(String brandIds) {
            return withBrandNames(brandIds);
        }

        public GoodsListIntentBuilder brandIds(String brandIds) {
            return withBrandNames(brandIds);
        }

        public GoodsListIntentBuilder brandId(String brandId) {
            return withBrandNames(brandId);
        }

        /**
         * Stored under "categoryName", the same key withCategoryName and categoryName use.
         */
        public GoodsListIntentBuilder title(String title) {
            return withCategoryName(title);
        }

        /**
         * Writes under the "source" key.
         */
        public GoodsListIntentBuilder source(String source) {
            return super.extra("source", source);
        }

        public GoodsListIntentBuilder brand(String brand) {
            return withBrandNames(brand);
        }

        /**
         * type and setType delegate to withType, storing an int under "type".
         */
        public GoodsListIntentBuilder type(int type) {
            return withType(type);
        }

        public GoodsListIntentBuilder setType(int type) {
            return withType(type);
        }

    }

}
