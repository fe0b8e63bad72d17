/*
 * Subclass that fills BackDetailsActivity's fields from the intent and the inflated layout, wires
 * its buttons and routes activity results. onCreate first reads the goodsDetailId extra and then
 * sets the layout. Setting the content notifies onViewChanged, which looks up every view, attaches
 * click listeners to the buttons that exist, and only then calls afterViews. onActivityResult
 * hands request codes 100 and 101 to the parent's handlers. IntentBuilder_ builds the intent that
 * carries the id and can launch from a context or from either kind of fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BackDetailsActivity_
    extends BackDetailsActivity
    implements HasViews, OnViewChangedListener
{
    public final static String GOODS_DETAIL_ID_EXTRA = "goodsDetailId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so the registration in init_ lands on it, and
        // the previous one is put back after super.onCreate so other screens' registrations are
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so goodsDetailId is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last makes onViewChanged, and so afterViews, run only after the
        // extras and the parent's onCreate are done.
        setContentView(R.layout.activity_back_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload notifies after the content is set; calling any of them again rebinds every
     * field, reattaches the listeners and runs afterViews again.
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

    public static BackDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new BackDetailsActivity_.IntentBuilder_(context);
    }

    public static BackDetailsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BackDetailsActivity_.IntentBuilder_(fragment);
    }

    public static BackDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BackDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed dispatch exists only from SDK 5, so below that a first, unrepeated back
        // press calls it here; the key still goes on to super either way.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; the listener hookups below check
        // for null before attaching.
        pictureList = ((RecyclerView) hasViews.findViewById(R.id.rv_picture));
        stateImage = ((ImageView) hasViews.findViewById(R.id.img_state));
        editButton = ((TextView) hasViews.findViewById(R.id.btn_edit));
        proofLayout = ((LinearLayout) hasViews.findViewById(R.id.proofLayout));
        logisticsLayout = ((LinearLayout) hasViews.findViewById(R.id.logisticsLayout));
        remarkLayout = ((LinearLayout) hasViews.findViewById(R.id.remarkLayout));
        statusInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.statusInfoLayout));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.addressLayout));
        editLogisticsLayout = ((LinearLayout) hasViews.findViewById(R.id.editLogisticsLayout));
        refundButtonsLayout = ((LinearLayout) hasViews.findViewById(R.id.refundButtonsLayout));
        logisticsNameEdit = ((EditText) hasViews.findViewById(R.id.logisticsNameEdit));
        logisticsNumberEdit = ((EditText) hasViews.findViewById(R.id.logisticsNumberEdit));
        freightEdit = ((EditText) hasViews.findViewById(R.id.freightEdit));
        backAmountText = ((TextView) hasViews.findViewById(R.id.backAmountText));
        cancelButton = ((TextView) hasViews.findViewById(R.id.btn_cancel));
        priceDifferenceText = ((TextView) hasViews.findViewById(R.id.tv_price_difference));
        payButton = ((TextView) hasViews.findViewById(R.id.btn_pay));
        differentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_different));
        typeText = ((TextView) hasViews.findViewById(R.id.tv_type));
        reasonText = ((TextView) hasViews.findViewById(R.id.tv_reason));
        explainText = ((TextView) hasViews.findViewById(R.id.tv_explain));
        timeText = ((TextView) hasViews.findViewById(R.id.tv_time));
        cartList = ((MyListView) hasViews.findViewById(R.id.lv_cart));
        goodsList = ((MyListView) hasViews.findViewById(R.id.goodsList));
        orderSnText = ((TextView) hasViews.findViewById(R.id.tv_order_sn));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loadingView));
        descriptionText = ((TextView) hasViews.findViewById(R.id.descriptionText));
        descriptionText2 = ((TextView) hasViews.findViewById(R.id.descriptionText2));
        priceDiffLabel = ((TextView) hasViews.findViewById(R.id.priceDiffLabel));
        orderStatusText = ((TextView) hasViews.findViewById(R.id.orderStatusText));
        addLogisticsButton = ((TextView) hasViews.findViewById(R.id.addLogisticsButton));
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        titleText2 = ((TextView) hasViews.findViewById(R.id.titleText2));
        addressText = ((TextView) hasViews.findViewById(R.id.addressText));
        changeLogisticsButton = ((TextView) hasViews.findViewById(R.id.changeLogisticsButton));
        pickupText = ((TextView) hasViews.findViewById(R.id.pickupText));
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new BackDetailsClickListener(this));
        }
        if (editButton!= null) {
            editButton.setOnClickListener(new BackDetailsEditClickListener(this));
        }
        if (payButton!= null) {
            payButton.setOnClickListener(new BackDetailsPayClickListener(this));
        }
        {
            // These four buttons have no field, so each is looked up only to attach its listener;
            // their listeners pass the view to onClick, which tells them apart by that view.
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new BackDetailsSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_modify);
            if (view!= null) {
                view.setOnClickListener(new BackDetailsModifyClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_confirm);
            if (view!= null) {
                view.setOnClickListener(new BackDetailsConfirmClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_cancel1);
            if (view!= null) {
                view.setOnClickListener(new BackDetailsCancelModifyClickListener(this));
            }
        }
        // Runs after every field is bound and every listener attached, so afterViews can use any
        // of them.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves goodsDetailId at its prior value rather than clearing it.
            if (extras_.containsKey(GOODS_DETAIL_ID_EXTRA)) {
                this.goodsDetailId = extras_.getString(GOODS_DETAIL_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a replacing intent update goodsDetailId; nothing here reloads
        // the screen for the new id.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; request codes other than 100 and 101 get no further handling here.
        switch (requestCode) {
            case 100:
                BackDetailsActivity_.this.onBackEditResult(resultCode, data);
                break;
            case 101:
                BackDetailsActivity_.this.onPayResult(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BackDetailsActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; both stay null when the
         * builder is made from a context.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BackDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), BackDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BackDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A result goes back to the fragment that built the intent when there is one,
            // otherwise to the activity through the base builder.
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

        public BackDetailsActivity_.IntentBuilder_ goodsDetailId(String goodsDetailId) {
            // Stored under the same key injectExtras_ reads, so the id reaches the started screen.
            return super.extra(GOODS_DETAIL_ID_EXTRA, goodsDetailId);
        }

    }

}
