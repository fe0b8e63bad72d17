/*
 * Extends CategoryGoodsActivity by copying four intent extras into the parent's fields and binding
 * eighteen views before the parent builds the screen. onCreate reads the extras before the
 * parent's onCreate, installs and then restores the view notifier around that call, and sets the
 * layout. Each setContentView overload notifies, and onViewChanged assigns every view field and
 * then calls onViewsReady. The builder writes the same four keys, and also has alias methods that
 * pass their value on to the main setters.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.CycleIndicator;
import cc.android.supu.view.CycleViewPager;
import cc.android.supu.view.LoadingView;

import cc.android.supu.view.CycleIndicator;
import com.supumall.view.FlexboxLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryGoodsActivity_ extends CategoryGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The extra keys differ from the fields they fill: categoryName goes to title, firstShow to
     * type, pid to homeCategoryId, and categoryId to categoryId.
     */
    public final static String EXTRA_CATEGORY_NAME = "categoryName";
    public final static String EXTRA_FIRST_SHOW = "firstShow";
    public final static String EXTRA_CATEGORY_ID = "categoryId";
    public final static String EXTRA_PID = "pid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the parent's onCreate and before any view callback, so the four
        // fields are set before onViewsReady runs.
        injectExtras();
        super.onCreate(savedInstanceState);
        // The notifier that was active before this onCreate is put back after the parent's
        // onCreate has finished.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here runs onViewChanged and then onViewsReady, after the parent's
        // onCreate.
        setContentView(R.layout.activity_category_goods);
    }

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

    public static CategoryGoodsActivity_.CategoryGoodsIntentBuilder intent(Context context) {
        return new CategoryGoodsActivity_.CategoryGoodsIntentBuilder(context);
    }

    public static CategoryGoodsActivity_.CategoryGoodsIntentBuilder intent(android.app.Fragment fragment) {
        return new CategoryGoodsActivity_.CategoryGoodsIntentBuilder(fragment);
    }

    public static CategoryGoodsActivity_.CategoryGoodsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CategoryGoodsActivity_.CategoryGoodsIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5, and only for the first back press, is onBackPressed called
        // here; super still gets the event.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type, so a layout view of another type with the same
        // id throws ClassCastException, and an id that is absent leaves its field null.
        stickyHeader = ((View) hasViews.findViewById(R.id.view_header));
        moreButton = ((RelativeLayout) hasViews.findViewById(R.id.rl_open));
        leftTitleText = ((TextView) hasViews.findViewById(R.id.tv_brand_title));
        subtitleText = ((TextView) hasViews.findViewById(R.id.tv_brand_name));
        bannerIndicator = ((CycleIndicator) hasViews.findViewById(R.id.banner_indicator));
        goodsRecycler = ((RecyclerView) hasViews.findViewById(R.id.rv_goods_list));
        tagsLayout = ((FlexboxLayout) hasViews.findViewById(R.id.fl_category));
        bannerLayout = ((RelativeLayout) hasViews.findViewById(R.id.banner_view));
        brandPager = ((ViewPager) hasViews.findViewById(R.id.vp_brand));
        toggleIcon = ((ImageView) hasViews.findViewById(R.id.img_open));
        bannerPager = ((CycleViewPager) hasViews.findViewById(R.id.bannerPager));
        brandIndicator = ((CycleIndicator) hasViews.findViewById(R.id.indicator));
        tabLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_category));
        ptrLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        rightTitleText = ((TextView) hasViews.findViewById(R.id.tv_category_title));
        tabRecycler = ((RecyclerView) hasViews.findViewById(R.id.rv_category));
        brandLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_brand));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        // onViewsReady runs only after all eighteen fields are assigned, so it can use any of
        // them.
        onViewsReady();
    }

    private void injectExtras() {
        Bundle args_ = getIntent().getExtras();
        // Each key is checked on its own; a key that is absent leaves its field unchanged, and
        // null extras leave all four unchanged.
        if (args_!= null) {
            if (args_.containsKey(EXTRA_CATEGORY_NAME)) {
                title = (args_.getString(EXTRA_CATEGORY_NAME));
            }
            if (args_.containsKey(EXTRA_FIRST_SHOW)) {
                // firstShow is read with getInt, so callers must store it as an int, as the
                // firstShow(int) setter does.
                type = (args_.getInt(EXTRA_FIRST_SHOW));
            }
            if (args_.containsKey(EXTRA_PID)) {
                homeCategoryId = (args_.getString(EXTRA_PID));
            }
            if (args_.containsKey(EXTRA_CATEGORY_ID)) {
                categoryId = (args_.getString(EXTRA_CATEGORY_ID));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A later setIntent copies the new extras into the fields, but it does not rebuild any
        // views.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class CategoryGoodsIntentBuilder
        extends ActivityIntentBuilder<CategoryGoodsActivity_.CategoryGoodsIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CategoryGoodsIntentBuilder(Context context) {
            super(context, CategoryGoodsActivity_.class);
        }

        public CategoryGoodsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CategoryGoodsActivity_.class);
            this.fragment = fragment;
        }

        public CategoryGoodsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CategoryGoodsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, and otherwise the
            // builder's context starts the screen.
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

        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder categoryName(String categoryName) {
            // Each setter writes one extra and returns the builder for chaining; writing a key
            // again replaces its value.
            return super.extra("categoryName", categoryName);
        }

        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder firstShow(int firstShow) {
            return super.extra("firstShow", firstShow);
        }

        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder pid(String pid) {
            return super.extra("pid", pid);
        }

        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder categoryId(String categoryId) {
            return super.extra("categoryId", categoryId);
        }

        /**
         * categoryIds writes the same "categoryId" extra as categoryId, so
         * categoryId("5").categoryIds("7") sends "7".
         */
        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder categoryIds(String categoryId) {
            return categoryId(categoryId);
        }

        /**
         * title and name both write "categoryName", which injectExtras loads into the parent's
         * title field.
         */
        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder title(String categoryName) {
            return categoryName(categoryName);
        }

        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder name(String categoryName) {
            return categoryName(categoryName);
        }

        /**
         * type writes "firstShow", which injectExtras loads into the parent's type field.
         */
        public CategoryGoodsActivity_.CategoryGoodsIntentBuilder type(int firstShow) {
            return firstShow(firstShow);
        }

    }

}
