/*
 * Sets up the address exchange screen on top of AddressExchangeActivity: it copies intent extras
 * into the parent's fields, binds the parent's view fields and click listeners once the layout is
 * set, and then calls initViews. onCreate makes this instance's OnViewChangedNotifier the current
 * one so init_ can register the activity with it. It reads the extras before the parent's onCreate
 * runs, then sets the layout last, which fires onViewChanged. AddressExchangeIntentBuilder is how
 * callers fill those same extra keys and start the screen from a context or from either kind of
 * fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressExchangeActivity_ extends AddressExchangeActivity implements HasViews, OnViewChangedListener {

    /**
     * These extra keys are shared by the builder's setters and validateForm. If a key differs
     * between the two sides, containsKey fails and the field quietly keeps its default.
     */
    public static final String EXTRA_IS_GOODS = "isGoods";
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_PRODUCT_TYPE = "productType";
    public static final String EXTRA_PRODUCT_NUMBER = "productNumber";
    /**
     * Owned by this instance. All three setContentView overloads fire it, so onViewChanged binds
     * the views whichever overload is used.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current and installs this instance's one,
        // so the registerOnViewChangedListener call inside init_ attaches to it. The old notifier
        // is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are already in the parent's fields when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is back. This call fires onViewChanged, so the view fields
        // stay null until this point.
        setContentView(cc.android.supu.R.layout.activity_address_exchange);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the launch extras at creation time; see validateForm below.
        validateForm();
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

    public static AddressExchangeIntentBuilder intentFor(Context context) {
        return new AddressExchangeIntentBuilder(context);
    }

    public static AddressExchangeIntentBuilder intentFor(Fragment supportFragment) {
        return new AddressExchangeIntentBuilder(supportFragment);
    }

    public static AddressExchangeIntentBuilder intentFor(android.support.v4.app.Fragment fragment) {
        return new AddressExchangeIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On API level 5 and later the framework calls onBackPressed itself, so this
                // branch only acts on older releases. Repeat count 0 limits it to the first press,
                // and the key still goes to super.onKeyDown in every case.
                if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
        // findViewById returns null for an id missing from the layout. Only the listener
        // attachments below check for that; the field assignments and initViews do not.
        nameEdit = (EditText) hasViews.findViewById(cc.android.supu.R.id.et_add_name);
        phoneEdit = (EditText) hasViews.findViewById(cc.android.supu.R.id.et_add_phone);
        detailEdit = (EditText) hasViews.findViewById(cc.android.supu.R.id.et_add_detail);
        rightLayout = (RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.view_right);
        addressText = (TextView) hasViews.findViewById(cc.android.supu.R.id.tv_add_address);
        drawerLayout = (DrawerLayout) hasViews.findViewById(cc.android.supu.R.id.drawer_layout);
        View view_address = hasViews.findViewById(cc.android.supu.R.id.view_address);
        if (view_address != null) {
            view_address.setOnClickListener(new AddressExchangeClickListener(this));
        }
        View btn_add_submit = hasViews.findViewById(cc.android.supu.R.id.btn_add_submit);
        if (btn_add_submit != null) {
            btn_add_submit.setOnClickListener(new AddressExchangeSubmitClickListener(this));
        }
        if (addressText != null) {
            addressText.setOnClickListener(new AddressExchangeAddressTextClickListener(this));
        }
        // Called last so initViews sees every field bound and every listener attached.
        initViews();
    }

    private void validateForm() {
        // With no extras at all, every field keeps its prior value. Each key is read only when
        // present, so a missing key never resets a field to 0, false or null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(EXTRA_IS_GOODS)) {
            isExchangeDefault = extras_.getBoolean(EXTRA_IS_GOODS);
        }
        if (extras_.containsKey(EXTRA_PRODUCT_ID)) {
            productId = extras_.getString(EXTRA_PRODUCT_ID);
        }
        if (extras_.containsKey(EXTRA_PRODUCT_TYPE)) {
            // The productType extra lands in the parent's amount field. For example,
            // productType(3) on the builder gives amount == 3 here.
            amount = extras_.getInt(EXTRA_PRODUCT_TYPE);
        }
        if (extras_.containsKey(EXTRA_PRODUCT_NUMBER)) {
            count = extras_.getInt(EXTRA_PRODUCT_NUMBER);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps the fields in step with the newest intent passed to setIntent.
        validateForm();
    }

    public static class AddressExchangeIntentBuilder extends ActivityIntentBuilder<AddressExchangeIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public AddressExchangeIntentBuilder(Context context) {
            super(context, AddressExchangeActivity_.class);
        }

        public AddressExchangeIntentBuilder(Fragment fragment) {
            // The context comes from the fragment's activity. The fragment itself is kept only so
            // that startForResult can launch from it.
            super(fragment.getActivity(), AddressExchangeActivity_.class);
            fragment_ = fragment;
        }

        public AddressExchangeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddressExchangeActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launching from the fragment that built the intent delivers the result to that
            // fragment's onActivityResult. The support fragment is checked first, and without any
            // fragment the builder's context starts the activity.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public AddressExchangeIntentBuilder isGoods(boolean iSGoods) {
            return super.extra(EXTRA_IS_GOODS, iSGoods);
        }

        public AddressExchangeIntentBuilder productId(String productId) {
            return super.extra(EXTRA_PRODUCT_ID, productId);
        }

        public AddressExchangeIntentBuilder productType(int productType) {
            return super.extra(EXTRA_PRODUCT_TYPE, productType);
        }

        public AddressExchangeIntentBuilder productNumber(int productNumber) {
            return super.extra(EXTRA_PRODUCT_NUMBER, productNumber);
        }

        /**
         * goods, exchangeType and exchangeCount are aliases that write the same keys as isGoods,
         * productType and productNumber.
         */
        public AddressExchangeIntentBuilder goods(boolean iSGoods) {
            return isGoods(iSGoods);
        }

        public AddressExchangeIntentBuilder exchangeType(int productType) {
            return productType(productType);
        }

        public AddressExchangeIntentBuilder exchangeCount(int productNumber) {
            return productNumber(productNumber);
        }

    }

}
