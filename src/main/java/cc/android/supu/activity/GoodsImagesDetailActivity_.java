/*
 * Sets up GoodsImagesDetailActivity before and after the parent's own setup. Before the parent's
 * onCreate it reads the position and goodsDetailBean extras. Then it sets the goods_images_detail
 * layout. Each setContentView fires the instance's notifier, and onViewChanged binds the pager and
 * indicator and then calls initImagePager, which needs both the extras and those views. The nested
 * builder creates intents with both extras. Its set methods are aliases of the with methods.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.view.MyViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsImagesDetailActivity_
        extends GoodsImagesDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by withPosition and loadExtras.
     */
    public static final String EXTRA_POSITION = "position";

    /**
     * Key for the serialized GoodsDetailBean, shared by the builder and loadExtras.
     */
    public static final String EXTRA_GOODS_DETAIL_BEAN = "goodsDetailBean";

    /**
     * Instance notifier that the setContentView overrides fire, which leads to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while the listener is registered and the parent's onCreate
        // runs, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds the views and builds the pager.
        setContentView(cc.android.supu.R.layout.goods_images_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has set the content, so the lookups find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder intent(Context context) {
        return new GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder(context);
    }

    public static GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed by hand for SDK below 5, where the platform does not. The event
        // still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((MyViewPager) hasViews.findViewById(cc.android.supu.R.id.imgVP));
        indicator = ((CirclePageIndicator) hasViews.findViewById(cc.android.supu.R.id.goods_detail_image_indicator));
        // Runs after both views are bound, and again after any later setContentView.
        initImagePager();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_POSITION)) {
                // When the key is absent, position keeps its current value, which is 0 for a new
                // instance.
                position = (extras_.getInt(EXTRA_POSITION));
            }
            if (extras_.containsKey(EXTRA_GOODS_DETAIL_BEAN)) {
                // Read as Serializable and cast. The builder stores the bean the same way.
                goodsDetailBean = ((GoodsDetailBean) extras_.getSerializable(EXTRA_GOODS_DETAIL_BEAN));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again after super, so they come from the new intent.
        loadExtras();
    }

    public static class GoodsImagesDetailIntentBuilder
            extends ActivityIntentBuilder<GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder> {

        private Fragment fragment_;

        public GoodsImagesDetailIntentBuilder(Context context) {
            super(context, GoodsImagesDetailActivity_.class);
        }

        public GoodsImagesDetailIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment to receive the
            // result.
            super(fragment.getActivity(), GoodsImagesDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                // With a fragment, the result goes to the fragment. Without one, the base builder
                // starts the activity.
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder withPosition(int position) {
            return super.extra(EXTRA_POSITION, position);
        }

        public GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder withGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
            return super.extra(EXTRA_GOODS_DETAIL_BEAN, goodsDetailBean);
        }

        /**
         * Alias of withGoodsDetailBean.
         */
        public GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder setGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
            return withGoodsDetailBean(goodsDetailBean);
        }

        /**
         * Alias of withPosition.
         */
        public GoodsImagesDetailActivity_.GoodsImagesDetailIntentBuilder setPosition(int position) {
            return withPosition(position);
        }

    }

}
