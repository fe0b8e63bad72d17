/*
 * Subclass that binds OrderListActivity to its layout, view and intent extras, and offers a
 * builder for starting it. onCreate registers this instance as a view listener around the parent
 * onCreate and then sets the layout. Each setContentView override fires the notifier, which calls
 * onViewChanged to look up the RecyclerView and run init. Extras are read at creation and again in
 * setIntent, and onActivityResult routes request code 100 to onPayResult.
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
import cc.android.supu.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListActivity_
    extends OrderListActivity
    implements HasViews, OnViewChangedListener
{ public static final String ORDER_LISTS_KEY = "orderLists"; private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier(); @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and the parent onCreate run, so the listener
        // registration in init_ lands on this instance's notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent onCreate is what triggers onViewChanged and
        // therefore init. orderList has already been injected by then, which setupList needs.
        setContentView(R.layout.activity_order_list);
        
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call runs onViewChanged again, so init and the list setup repeat
        // each time the layout is replaced.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderListIntentBuilder intent(Context context) {
        return new OrderListIntentBuilder(context);
    }

    public static OrderListIntentBuilder intent(Fragment fragment) {
        return new OrderListIntentBuilder(fragment);
    }

    public static OrderListIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderListIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 does a first, non-repeated back key press call
        // onBackPressed. The event is still passed on to the parent in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view is looked up before init because setupList attaches the layout manager and
        // adapter to it.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_order_list));
        init();
    }

    private void injectExtras() {
        // With no extras or no "orderLists" key, orderList keeps its current value, which on first
        // creation is the field default, null.
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey(ORDER_LISTS_KEY)) {
                // The list is read back as a Serializable, so callers must pass a list type that
                // is Serializable. The cast to List is unchecked.
                orderList = ((List) bundle.getSerializable(ORDER_LISTS_KEY));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the extras, so orderList follows the newest intent. The
        // adapter already on screen is not rebuilt here.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code only goes to the parent implementation.
        switch (requestCode) {
            case 100:
                onPayResult(resultCode, data);
                break;
        }
    }

    /**
     * Builds the intent for OrderListActivity_. When it is created from a fragment, it keeps that
     * fragment so startForResult can deliver the result there.
     */
    public static class OrderListIntentBuilder
        extends ActivityIntentBuilder<OrderListIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public OrderListIntentBuilder(Context context) {
            super(context, OrderListActivity_.class);
        }

        public OrderListIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderListActivity_.class);
            fragmentSupport_ = fragment;
        }

        public OrderListIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), OrderListActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment. With neither, the base
            // builder starts the activity from its context.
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

        public OrderListActivity_.OrderListIntentBuilder orderLists(List<OrderBean> orderLists) {
            // Every list setter stores the list under the same "orderLists" key that injectExtras
            // reads.
            return super.extra("orderLists", ((Serializable) orderLists));
        }

        /**
         * This and orders below are alternate names that delegate to orderLists.
         */
        public OrderListActivity_.OrderListIntentBuilder orderList(List<OrderBean> orderLists) {
            return orderLists(orderLists);
        }

        public OrderListActivity_.OrderListIntentBuilder orders(List<OrderBean> orderLists) {
            return orderLists(orderLists);
        }

    }

}
