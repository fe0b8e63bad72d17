/*
 * Subclass that drives GoodsSelectedActivity: it injects the "data" extra into goods, binds the
 * RecyclerView, and runs initViews. onCreate registers itself with its own notifier while that
 * notifier is installed and reads the extras. After super.onCreate it restores the previous
 * notifier and sets the layout, which fires onViewChanged. The nested builder sends the list as a
 * Serializable extra that injectExtras casts back.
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

import cc.android.supu.bean.OrderGoodsDetailBean;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsSelectedActivity_
    extends GoodsSelectedActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The Bundle key under which the goods list travels; withData writes the same literal.
     */
    public final static String EXTRA_DATA = "data";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Extras are injected here, so goods is set before super.onCreate and before the views are
        // bound.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content fires the notifier, and onViewChanged then binds recyclerView and
        // calls initViews.
        setContentView(cc.android.supu.R.layout.activity_goods_selected);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Every setContentView overload notifies, so replacing the content binds the view field again.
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

    public static GoodsSelectedIntentBuilder intent(Context context) {
        return new GoodsSelectedIntentBuilder(context);
    }

    public static GoodsSelectedIntentBuilder intent(Fragment fragment) {
        return new GoodsSelectedIntentBuilder(fragment);
    }

    public static GoodsSelectedIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsSelectedIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 an unrepeated back press is turned into onBackPressed; the event
        // is then still passed to the parent.
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if rv_return_goods is absent; initViews would then fail when it sets the layout
        // manager.
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_return_goods));
        initViews();
    }

    private void injectExtras() {
        // If there are no extras or no "data" key, goods keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_DATA)) {
                // Unchecked cast. A value of another type under "data" throws ClassCastException
                // at this point, on the first access.
                goods = ((List<OrderGoodsDetailBean> ) extras_.getSerializable(EXTRA_DATA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent replaces goods only if that intent carries "data".
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class GoodsSelectedIntentBuilder
        extends ActivityIntentBuilder<GoodsSelectedIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GoodsSelectedIntentBuilder(Context context) {
            super(context, GoodsSelectedActivity_.class);
        }

        public GoodsSelectedIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), GoodsSelectedActivity_.class);
            this.fragment = fragment;
        }

        public GoodsSelectedIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsSelectedActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The result goes to the support fragment first, then the platform fragment, then the
         * context.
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

        public GoodsSelectedIntentBuilder withData(List<OrderGoodsDetailBean> data) {
            // The cast requires a list that implements Serializable, such as ArrayList; any other
            // list throws ClassCastException here.
            return super.extra("data", ((Serializable) data));
        }

    }

}
