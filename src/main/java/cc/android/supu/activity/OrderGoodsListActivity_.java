/*
 * Subclass of OrderGoodsListActivity that reads the two list extras, binds the single RecyclerView
 * and provides launch builders. onCreate reads the extras before super.onCreate. setContentView
 * then fires the notifier, so onViewChanged assigns goodsRecycler and calls init(), which needs
 * both lists to be set already. loadInBackground is redirected to a BackgroundExecutor task, and
 * setIntent reads the extras again.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.OrderBrandPresentBean;
import cc.android.supu.bean.OrderGoodsDetailBean;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderGoodsListActivity_ extends OrderGoodsListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Callers must put the lists under these keys as Serializable values: the goods list under
     * "data" and the presents under "presentData".
     */
    public final static String EXTRA_DATA = "data";
    public final static String EXTRA_PRESENT_DATA = "presentData";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static OrderGoodsListActivityBuilder_ intent(Context context) {
        return new OrderGoodsListActivityBuilder_(context);
    }

    public static OrderGoodsListActivityBuilder_ intent(Fragment fragment) {
        return new OrderGoodsListActivityBuilder_(fragment);
    }

    public static OrderGoodsListActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderGoodsListActivityBuilder_(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    // Lets the background task reach the superclass implementation
    static void callSuperRunInBackground(OrderGoodsListActivity_ activity) {
        activity.superRunInBackground();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_DATA)) {
                // The cast to List is checked at runtime but the element type is not. A stored
                // value that is not a List fails here with ClassCastException, while a List of
                // other elements fails only when an element is used.
                goodsList = ((List<OrderGoodsDetailBean>) extras_.getSerializable(EXTRA_DATA));
            }
            if (extras_.containsKey(EXTRA_PRESENT_DATA)) {
                presentList = ((List<OrderBrandPresentBean>) extras_.getSerializable(EXTRA_PRESENT_DATA));
            }
        }
    }

    @Override
    public void loadInBackground() {
        // A task is queued instead of running the inherited loadInBackground, and the inherited
        // body is reached later through the static bridge.
        OrderGoodsListBackgroundTask_ task_ = new OrderGoodsListBackgroundTask_(this, "", 400, "");
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds goodsRecycler and builds the adapter. Before it, the field is null.
        setContentView(2130903091);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            // Below SDK 5 the back key is forwarded to onBackPressed once per press.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsRecycler = ((RecyclerView) hasViews.findViewById(R.id.order_goods_list));
        // init() sets the layout manager and adapter on goodsRecycler without a null check, so the
        // layout must contain order_goods_list.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reassigns the two list fields, but the adapter built earlier keeps the list
        // references it was given.
        injectExtras_();
    }

    /**
     * Unlike the private bridges in the sibling subclasses, this one is package-private, but it is
     * still reached through callSuperRunInBackground.
     */
    void superRunInBackground() {
        super.loadInBackground();
    }

    /**
     * This builder targets OrderGoodsListActivity_ and remembers the originating fragment, if any,
     * for startForResult.
     */
    public static class OrderGoodsListActivityBuilder_
        extends ActivityIntentBuilder<OrderGoodsListActivity_.OrderGoodsListActivityBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public OrderGoodsListActivityBuilder_(android.content.Context context) {
            super(context, OrderGoodsListActivity_.class);
        }

        public OrderGoodsListActivityBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), OrderGoodsListActivity_.class);
            fragment_ = fragment;
        }

        public OrderGoodsListActivityBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderGoodsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through a fragment sends the result to that fragment's onActivityResult.
            // Only a builder made from a Context lets the base builder start the activity itself.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }
}
