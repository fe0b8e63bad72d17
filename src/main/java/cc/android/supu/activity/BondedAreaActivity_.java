/*
 * Binds BondedAreaActivity to its layout and its launch arguments. onCreate swaps in this
 * instance's notifier, registers this activity on it and reads the intent extras, then runs the
 * parent's onCreate, restores the previous notifier and sets the layout. Setting the layout fires
 * onViewChanged, which looks up the views, attaches the click listeners and calls initViews. The
 * nested builder writes the same extra keys that readExtras reads back, so a value passed to
 * withType arrives in launchMode and one passed to withSearchKey arrives in searchKey. setIntent
 * reads the extras again, so the fields follow whatever intent was set last.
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

public final class BondedAreaActivity_ extends BondedAreaActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys under which the builder stores launch arguments; readExtras looks up the same literal
     * strings, so a renamed key has to change in both places.
     */
    public static final String SEARCH_KEY_EXTRA = "searchKey";
    public static final String TYPE_EXTRA = "type";
    public static final String BRAND_NAMES_EXTRA = "brandNames";
    public static final String CATEGORY_ID_EXTRA = "categoryId";
    /**
     * Notifier owned by this instance; onCreate makes it the current notifier only while the
     * parent's onCreate runs, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BondedAreaActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current before init_ means the registration inside init_
        // lands on it; the previous notifier is put back once the parent's onCreate returns.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the parent's onCreate runs, so the parent's code already sees
        // brandNames, categoryId, searchKey and launchMode.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        // The layout is set last, and that is what triggers onViewChanged, so view fields are
        // bound only after the parent's onCreate has finished.
        setContentView(cc.android.supu.R.layout.activity_bondedarea);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content is set, so replacing the content view binds
        // all view fields again and runs initViews again.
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

    public static BondedAreaActivity_.BondedAreaIntentBuilder builder(Context context) {
        return new BondedAreaActivity_.BondedAreaIntentBuilder(context);
    }

    public static BondedAreaActivity_.BondedAreaIntentBuilder builder(Fragment fragment) {
        return new BondedAreaActivity_.BondedAreaIntentBuilder(fragment);
    }

    public static BondedAreaActivity_.BondedAreaIntentBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new BondedAreaActivity_.BondedAreaIntentBuilder(supportFragment);
    }

    public static BondedAreaActivity_.BondedAreaIntentBuilder intent(Context context) {
        return builder(context);
    }

    public static BondedAreaActivity_.BondedAreaIntentBuilder intentFor(Context context) {
        return builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is turned into onBackPressed, and only for the first
        // key-down (repeat count 0), so holding the key does not fire it again; the parent still
        // receives the event afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound by id from the inflated layout, and it is set to null when the
        // layout has no view with that id.
        priceText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_price));
        salesIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_sales));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        rightView = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.view_right));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(cc.android.supu.R.id.drawer_layout));
        screenText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_screen));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        evaluateIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_evaluate));
        screenIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_screen));
        listView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_bonded_list));
        evaluateText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_evaluate));
        priceIcon = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_price));
        salesText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_sales));
        {
            // Click targets are looked up separately and get a listener only when present, so a
            // layout without one of these ids is skipped rather than failing.
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_screen);
            if (view!= null) {
                view.setOnClickListener(new BondedAreaScreenClickListener(this ));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_price);
            if (view!= null) {
                view.setOnClickListener(new BondedAreaPriceClickListener(this ));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_sales);
            if (view!= null) {
                view.setOnClickListener(new BondedAreaSalesClickListener(this ));
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_evaluate);
            if (view!= null) {
                view.setOnClickListener(new BondedAreaEvaluateClickListener(this ));
            }
        }
        // A tap on the loading view itself goes to its own listener, which is given this activity.
        if (loadingView!= null) {
            loadingView.setOnClickListener(new BondedAreaLoadingClickListener(this ));
        }
        // initViews runs last so it can rely on every field and listener set above.
        initViews();
    }

    /**
     * Each field is overwritten only when its key is present, so a missing key or a null extras
     * bundle leaves the current value in place. If type was stored as something other than an int,
     * Bundle.getInt returns 0.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("brandNames")) {
                brandNames = ((String) extras_.getString("brandNames"));
            }
            if (extras_.containsKey("categoryId")) {
                categoryId = ((String) extras_.getString("categoryId"));
            }
            if (extras_.containsKey("searchKey")) {
                searchKey = ((String) extras_.getString("searchKey"));
            }
            if (extras_.containsKey("type")) {
                launchMode = ((int) extras_.getInt("type"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again after the new intent is stored keeps the four launch fields in
        // step with getIntent().
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Builds the launch intent for this activity. Values written through any of the with… or alias
     * methods end up under the four keys that readExtras reads.
     */
    public static class BondedAreaIntentBuilder
        extends ActivityIntentBuilder<BondedAreaActivity_.BondedAreaIntentBuilder>
    {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * uses it to start the activity from that fragment.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public BondedAreaIntentBuilder(Context context) {
            super(context, BondedAreaActivity_.class);
        }

        public BondedAreaIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BondedAreaActivity_.class);
            supportFragment = fragment;
        }

        public BondedAreaIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BondedAreaActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The order of preference is the support fragment, then the platform fragment, then the
         * base builder's context-based start, so onActivityResult goes to the fragment that
         * created the builder when there is one.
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

        public BondedAreaActivity_.BondedAreaIntentBuilder withBrandNames(String brandNames) {
            return super.extra("brandNames", brandNames);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder withCategoryId(String categoryId) {
            return super.extra("categoryId", categoryId);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder withSearchKey(String searchKey) {
            return super.extra("searchKey", searchKey);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder withType(int type) {
            return super.extra("type", type);
        }

        /**
         * brandName, brandIds and withBrandIds all write the brandNames key, and categoryId,
         * categoryIds and withCategoryIds all write categoryId, so the last call wins. For
         * example, withBrandNames("a").brandIds("b") leaves "b".
         */
        public BondedAreaActivity_.BondedAreaIntentBuilder brandName(String brandName) {
            return withBrandNames(brandName);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder categoryId(String categoryId) {
            return withCategoryId(categoryId);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder categoryIds(String categoryIds) {
            return withCategoryId(categoryIds);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder withBrandIds(String brandIds) {
            return withBrandNames(brandIds);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder brandIds(String brandIds) {
            return withBrandNames(brandIds);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder withCategoryIds(String categoryIds) {
            return withCategoryId(categoryIds);
        }

        public BondedAreaActivity_.BondedAreaIntentBuilder searchKey(String searchKey) {
            return withSearchKey(searchKey);
        }

        /**
         * The text is parsed to an int, so "2" stores 2, while a non-numeric or null string throws
         * NumberFormatException before anything is stored.
         */
        public BondedAreaActivity_.BondedAreaIntentBuilder type(String type) {
            return withType(Integer.parseInt(type));
        }

    }

}
