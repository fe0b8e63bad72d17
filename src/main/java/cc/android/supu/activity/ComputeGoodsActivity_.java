/*
 * Extends ComputeGoodsActivity with view binding, extra injection and an intent builder. onCreate
 * injects the cart extra before the base onCreate runs. It then sets the layout, which makes the
 * per-instance notifier call onViewChanged; that looks up the RecyclerView and runs initViews.
 * setIntent re-reads the extra, and the nested builder stores the cart under the "bean" key and
 * starts the activity from a context, a platform fragment or a support fragment.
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

import cc.android.supu.bean.CartBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ComputeGoodsActivity_ extends ComputeGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and the builder. If a launcher stores the cart under any other
     * key, cart stays null.
     */
    public final static String EXTRA_BEAN = "bean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's notifier while init_ registers the
        // listener, so the registration lands on onViewChangedNotifier_. The previous notifier is
        // restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged and with it initViews, so
        // cart has already been injected when the adapter reads it.
        setContentView(cc.android.supu.R.layout.activtity_compute_goods);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static ComputeGoodsActivityBuilder intent(Context context) {
        return new ComputeGoodsActivityBuilder(context);
    }

    public static ComputeGoodsActivityBuilder intent(android.app.Fragment fragment) {
        return new ComputeGoodsActivityBuilder(fragment);
    }

    public static ComputeGoodsActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ComputeGoodsActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On SDK versions below 5 the framework does not call onBackPressed on its own, so
                // a first, non-repeated back press calls it here. The event is still passed on to
                // super.
                if ((SdkVersionHelper.getSdkInt()< 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field must be bound before initViews runs, because setupLayoutManager and initViews
        // both dereference recyclerView.
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_compute_goods));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "bean" key, cart keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BEAN)) {
                cart = ((CartBean) extras_.getSerializable(EXTRA_BEAN));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injecting after setIntent updates cart but does not rerun initViews, so the adapter
        // keeps the cart it was built with.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class ComputeGoodsActivityBuilder
        extends ActivityIntentBuilder<ComputeGoodsActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ComputeGoodsActivityBuilder(Context context) {
            super(context, ComputeGoodsActivity_.class);
        }

        public ComputeGoodsActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), ComputeGoodsActivity_.class);
            this.fragment = fragment;
        }

        public ComputeGoodsActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ComputeGoodsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment, which takes precedence
            // over the plain context. The result is delivered to whichever of them started the
            // activity.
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

        public ComputeGoodsActivity_.ComputeGoodsActivityBuilder withBean(CartBean bean) {
            return super.extra(EXTRA_BEAN, bean);
        }

        /**
         * Alias of withBean named after the field; both store the same extra.
         */
        public ComputeGoodsActivity_.ComputeGoodsActivityBuilder cart(CartBean bean) {
            return withBean(bean);
        }

    }

}
