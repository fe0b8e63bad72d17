/*
 * Runtime wiring for the comment activity. During onCreate it registers itself with its own
 * notifier and reads the productId extra. The setContentView call then fires onViewChanged, which
 * binds the refresh layout, list and loading view before calling initViews. IntentBuilder puts
 * productId into the intent under EXTRA_PRODUCT_ID and starts the activity from a context or
 * either fragment type.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductCommentActivity_
    extends ProductCommentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras and withProductId, so the value written by the builder is the one
     * read back here.
     */
    public final static String EXTRA_PRODUCT_ID = "productId";
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Its own notifier is current only while super.onCreate runs, and the previous one is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds the views and runs initViews.
        setContentView(cc.android.supu.R.layout.activity_goods_comment);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so productId is set before any view setup or
        // request.
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change rebinds the views and runs initViews again.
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

    public static ProductCommentActivity_ .IntentBuilder createIntent(Context context) {
        return new ProductCommentActivity_ .IntentBuilder(context);
    }

    public static ProductCommentActivity_ .IntentBuilder createIntent(android.app.Fragment fragment) {
        return new ProductCommentActivity_ .IntentBuilder(fragment);
    }

    public static ProductCommentActivity_ .IntentBuilder createIntent(android.support.v4.app.Fragment supportFragment) {
        return new ProductCommentActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key is not routed to onBackPressed, so the first key-down is
        // forwarded by hand.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        commentList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_comment));
        // initViews comes last because initList uses all three fields bound above.
        initViews();
    }

    private void injectExtras() {
        // With no extras or no matching key, productId keeps its current value, which is null on
        // first creation.
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey(EXTRA_PRODUCT_ID)) {
                productId = args_.getString(EXTRA_PRODUCT_ID);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads productId, so later loadComments calls use the new id.
        injectExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ProductCommentActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ProductCommentActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment for
            // startForResult.
            super(fragment.getActivity(), ProductCommentActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductCommentActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, and otherwise starts
            // from the context, so the result goes back to the caller that started it.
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

        public ProductCommentActivity_.IntentBuilder withProductId(String productId) {
            // Stores productId under EXTRA_PRODUCT_ID and returns the builder for chaining.
            return super.extra(EXTRA_PRODUCT_ID, productId);
        }

        public ProductCommentActivity_.IntentBuilder productId(String productId) {
            // Alias that delegates to withProductId.
            return withProductId(productId);
        }

    }

}
