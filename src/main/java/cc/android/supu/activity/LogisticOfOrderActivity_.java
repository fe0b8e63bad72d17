/*
 * Subclass of LogisticOfOrderActivity that reads the orderSN extra, inflates
 * R.layout.logistic_order and binds the list, empty and error views. onCreate registers this
 * object with its own OnViewChangedNotifier, so each setContentView call fires onViewChanged. That
 * method binds the views, attaches the retry listener and then calls initFlingView, which starts
 * the request. The nested builder puts the order number under the same key that loadExtras reads.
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

public final class LogisticOfOrderActivity_
        extends LogisticOfOrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Must equal the name on the parent's orderSn extra and the key the builder writes.
     */
    public final static String EXTRA_ORDER_SN = "orderSN";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ and super.onCreate run, so the
        // registration in init_ is kept by onViewChangedNotifier_. The previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the title and orderSn are set before the base class's
        // onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, and through it the first request.
        setContentView(R.layout.logistic_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(R.string.title_logistic);
        loadExtras();
    }

    /**
     * Each overload notifies after setting the layout, so inflating again rebinds the views and
     * sends the request again.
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

    public static LogisticOfOrderIntentBuilder intentBuilder(Context context) {
        return new LogisticOfOrderIntentBuilder(context);
    }

    public static LogisticOfOrderIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new LogisticOfOrderIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back key-down is passed to onBackPressed by hand, then still
        // to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyView = hasViews.findViewById(R.id.logistic_order_empty);
        refreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.logistic_order_list));
        errorView4 = hasViews.findViewById(R.id.logistic_order_errV);
        // The retry listener goes on the view with id goods_comment_errV, the id that setContent
        // switches on. If the layout holds no such view, no click handler is set.
        View view_goods_comment_errV = hasViews.findViewById(R.id.goods_comment_errV);
        if (view_goods_comment_errV != null) {
            view_goods_comment_errV.setOnClickListener(new LogisticErrorClickListener(this));
        }
        // Runs after binding, because initFlingView dereferences emptyView and refreshListView.
        initFlingView();
    }

    private void loadExtras() {
        Bundle returnedExtras = getIntent().getExtras();
        // Without extras or the key, orderSn keeps its current value.
        if (returnedExtras!= null) {
            if (returnedExtras.containsKey(EXTRA_ORDER_SN)) {
                orderSn = returnedExtras.getString(EXTRA_ORDER_SN);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so orderSn follows any intent later passed to setIntent.
        loadExtras();
    }

    public static class LogisticOfOrderIntentBuilder
            extends ActivityIntentBuilder<LogisticOfOrderIntentBuilder> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public LogisticOfOrderIntentBuilder(Context context) {
            super(context, LogisticOfOrderActivity_.class);
        }

        public LogisticOfOrderIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment must be attached, because its activity supplies the context for the
            // intent.
            super(fragment.getActivity(), LogisticOfOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment routes the result to the fragment's onActivityResult
            // instead of the activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public LogisticOfOrderIntentBuilder orderSn(String orderSn) {
            return super.extra(EXTRA_ORDER_SN, orderSn);
        }

    }
}
