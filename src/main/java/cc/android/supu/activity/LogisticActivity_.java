/*
 * Extends LogisticActivity to bind its views and read its two intent extras, and offers a builder
 * that fills those extras. onCreate makes this class's notifier current while it registers itself
 * and reads the extras, so both are set before the parent's onCreate runs, and then it sets the
 * layout. Each setContentView override fires the notifier, which calls onViewChanged to look up
 * five views by id and then call setupViews. The builder writes under the same key constants that
 * readIntentExtras checks, so values set through it reach shipMethod and orderCode.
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
import android.widget.TextView;

import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LogisticActivity_ extends LogisticActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once the
        // parent's onCreate has run; listeners registered in between land in this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the override below then fires
        // notifyViewChanged, which runs onViewChanged and so setupViews.
        setContentView(cc.android.supu.R.layout.activity_logistic);
    }

    private void registerListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static LogisticIntentBuilder intent(Context context) {
        return new LogisticIntentBuilder(context);
    }

    public static LogisticIntentBuilder intent(Fragment fragment) {
        return new LogisticIntentBuilder(fragment);
    }

    public static LogisticIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new LogisticIntentBuilder(supportFragment);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On platform levels below 5 the first back press (repeat count 0) calls onBackPressed
            // here; both branches still pass the event to super.
            if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public void onViewChanged(HasViews hasViews) {
        orderCodeText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_order_code));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        shipMethodText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_ship_method));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.recycle_view));
        setupViews();
    }

    /**
     * Null extras, or a missing key, leave the field's current value unchanged rather than
     * clearing it.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHIP_METHOD_KEY)) {
                shipMethod = extras_.getString(SHIP_METHOD_KEY);
            }
            if (extras_.containsKey(ORDER_CODE_KEY)) {
                orderCode = extras_.getString(ORDER_CODE_KEY);
            }
        }
    }

    /**
     * Re-reads the extras so the fields follow the new intent; keys the new intent lacks keep the
     * values from the earlier one.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static final String SHIP_METHOD_KEY = "ship_method";
    public static final String ORDER_CODE_KEY = "orderCode";

    public static class LogisticIntentBuilder
        extends ActivityIntentBuilder<LogisticIntentBuilder>
    {

        /**
         * At most one of these is set, depending on the constructor used. startForResult launches
         * from the support fragment first, then the platform fragment, else from the context, so
         * the result goes back to whichever made the request.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LogisticIntentBuilder(Context context) {
            super(context, LogisticActivity_.class);
        }

        public LogisticIntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context for the intent.
            super(fragment.getActivity(), LogisticActivity_.class);
            this.fragment = fragment;
        }

        public LogisticIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LogisticActivity_.class);
            supportFragment = fragment;
        }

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
         * The cast is needed because extra() is declared on the generic base builder; the value is
         * stored under SHIP_METHOD_KEY, which readIntentExtras reads.
         */
        public LogisticActivity_.LogisticIntentBuilder withShipMethod(String shipMethod) {
            return ((LogisticActivity_.LogisticIntentBuilder) super.extra(LogisticActivity_.SHIP_METHOD_KEY, shipMethod));
        }

        public LogisticActivity_.LogisticIntentBuilder withOrderCode(String orderCode) {
            return ((LogisticActivity_.LogisticIntentBuilder) super.extra(LogisticActivity_.ORDER_CODE_KEY, orderCode));
        }

        /**
         * orderCode, shippingMethod, logisticsCompany and company only delegate. The last three
         * all write SHIP_METHOD_KEY, so whichever of them is called last decides the value.
         */
        public LogisticActivity_.LogisticIntentBuilder orderCode(String orderCode) {
            return withOrderCode(orderCode);
        }

        public LogisticActivity_.LogisticIntentBuilder shippingMethod(String shipMethod) {
            return withShipMethod(shipMethod);
        }

        public LogisticActivity_.LogisticIntentBuilder logisticsCompany(String shipMethod) {
            return withShipMethod(shipMethod);
        }

        public LogisticActivity_.LogisticIntentBuilder company(String shipMethod) {
            return withShipMethod(shipMethod);
        }

    }

}
