/*
 * Extends BackEditActivity to wire up its view fields, click listeners, launch extras and delayed
 * finish. onCreate first reads the backDetailsBean and goodsBean extras and registers this
 * instance for view callbacks, then runs the parent's onCreate, then inflates
 * activity_select_type. Every setContentView variant fires onViewChanged, which binds the views,
 * attaches the listeners and ends in initViews. BackEditIntentBuilder is the launch side: it packs
 * the same extra keys that initData reads, and it can start the screen from a Context, a platform
 * Fragment or a support Fragment. Results for request code 100 go to onCartResult, and
 * finishDelayed hands the inherited finish to BackgroundExecutor.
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
import cc.android.supu.bean.BackDetailsBean;
import cc.android.supu.bean.OrderExchangeGoodsBean;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BackEditActivity_
    extends BackEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These extra keys are shared by the builder's with... methods and initData. Renaming one side
     * only makes initData skip the value and leave its field unchanged.
     */
    public final static String BACK_DETAILS_BEAN_EXTRA = "backDetailsBean";
    public final static String GOODS_BEAN_EXTRA = "goodsBean";
    /**
     * Collects the listeners registered while this instance's notifier is installed. The
     * setContentView overrides use it to call onViewChanged once the views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Lets the background task run the inherited implementation.
    static void callSuperFinishDelayed(BackEditActivity_ activity) {
        activity.superFinishDelayed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier first means any listener the parent's onCreate
        // registers also lands here. The previous notifier is put back afterwards so that later
        // code does not keep using this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so backDetails and orderGoods already hold the extras when
        // the parent's creation code runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and that fires notifyViewChanged, so onViewChanged and initViews
        // run only after the parent's onCreate and initData have finished.
        setContentView(R.layout.activity_select_type);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content-setting overload sends the notification, so the views get bound whichever
        // variant a caller uses.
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

    /**
     * Entry points for launching this screen. The Fragment variants remember the fragment, so
     * startForResult delivers the result to that fragment instead of to its host activity.
     */
    public static BackEditActivity_ .BackEditIntentBuilder intent(Context context) {
        return new BackEditActivity_ .BackEditIntentBuilder(context);
    }

    public static BackEditActivity_ .BackEditIntentBuilder intent(android.app.Fragment fragment) {
        return new BackEditActivity_ .BackEditIntentBuilder(fragment);
    }

    public static BackEditActivity_ .BackEditIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BackEditActivity_ .BackEditIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself, so a first,
        // non-repeated back press is routed there by hand. The key event still reaches super in
        // both cases.
        if (SdkVersionHelper.getSdkInt()<5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
            ) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the inflated layout lacks that id, so any of these fields
        // can be null. With activity_select_type set in onCreate, they are filled before initViews
        // reads them.
        type1Text = ((TextView) hasViews.findViewById(R.id.tv_type1));
        goodsNameText = ((TextView) hasViews.findViewById(R.id.tv_goods_title));
        goodsImage = ((SimpleDraweeView) hasViews.findViewById(R.id.goods_img));
        mainView = hasViews.findViewById(R.id.view_main);
        type1Image = ((ImageView) hasViews.findViewById(R.id.img_type1));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.et_remark));
        amountLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_amount));
        changeType2Text = ((TextView) hasViews.findViewById(R.id.tv_change_type2));
        changeType1Image = ((ImageView) hasViews.findViewById(R.id.img_change_type1));
        type3Image = ((ImageView) hasViews.findViewById(R.id.img_type3));
        type3Text = ((TextView) hasViews.findViewById(R.id.tv_type3));
        selectText = ((TextView) hasViews.findViewById(R.id.tv_select));
        selectedGoodsList = ((MyListView) hasViews.findViewById(R.id.lv_goods));
        otherGoodsList = ((MyListView) hasViews.findViewById(R.id.lv_back_goods));
        priceDifferenceText = ((TextView) hasViews.findViewById(R.id.tv_price_difference));
        changeType2Image = ((ImageView) hasViews.findViewById(R.id.img_change_type2));
        type2Image = ((ImageView) hasViews.findViewById(R.id.img_type2));
        goodsCountText = ((TextView) hasViews.findViewById(R.id.tv_goods_num));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        reasonText = ((TextView) hasViews.findViewById(R.id.tv_reason));
        discountEdit = ((EditText) hasViews.findViewById(R.id.et_discount));
        buyCountText = ((TextView) hasViews.findViewById(R.id.tv_num));
        type2Text = ((TextView) hasViews.findViewById(R.id.tv_type2));
        discountText = ((TextView) hasViews.findViewById(R.id.tv_discount));
        goodsSelectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_goods_select));
        priceText = ((TextView) hasViews.findViewById(R.id.tv_goods_price));
        tipText = ((TextView) hasViews.findViewById(R.id.tv_ts));
        pictureRecycler = ((RecyclerView) hasViews.findViewById(R.id.rv_picture));
        changeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_change));
        otherGoodsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_gift));
        changeType1Text = ((TextView) hasViews.findViewById(R.id.tv_change_type1));
        {
            // Listeners are attached only to views that exist, so a missing id leaves that control
            // without click handling instead of throwing.
            View view = hasViews.findViewById(R.id.ll_reason);
            if (view!= null) {
                view.setOnClickListener(new ReasonClickListener(this));
            }
        }
        // selectText is both a bound field and a click target, so the reference found above is
        // reused instead of being looked up again.
        if (selectText!= null) {
            selectText.setOnClickListener(new SelectTextClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new SubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_change_type1);
            if (view!= null) {
                view.setOnClickListener(new ChangeType1ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_change_type2);
            if (view!= null) {
                view.setOnClickListener(new ChangeType2ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_select);
            if (view!= null) {
                view.setOnClickListener(new SelectLayoutClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_reduce);
            if (view!= null) {
                view.setOnClickListener(new ReduceClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_add);
            if (view!= null) {
                view.setOnClickListener(new AddClickListener(this));
            }
        }
        // Called last so that initViews sees every field and listener set above.
        initViews();
    }

    /**
     * Only keys that are present overwrite the fields. With no extras bundle, or with a key
     * missing, backDetails and orderGoods keep whatever they held before.
     */
    private void initData() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BACK_DETAILS_BEAN_EXTRA)) {
                backDetails = (BackDetailsBean) extras_.getSerializable(BACK_DETAILS_BEAN_EXTRA);
            }
            if (extras_.containsKey(GOODS_BEAN_EXTRA)) {
                orderGoods = (OrderExchangeGoodsBean) extras_.getSerializable(GOODS_BEAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is forwarded to onCartResult; any other code is handled by the
        // parent's onActivityResult alone.
        switch (requestCode) {
            case  100 :
                onCartResult(resultCode, data);
                break;
        }
    }

    @Override
    public void finishDelayed() {
        // Does not finish right away. It queues a BackEditBackgroundTask on BackgroundExecutor
        // with this activity and the value 1000, and the task reaches the parent's finishDelayed
        // through the callSuperFinishDelayed and superFinishDelayed pair.
        BackgroundExecutor.execute(new BackEditBackgroundTask(this, "", (1000), (""+ "")));
    }

    /**
     * Fluent builder bound to this activity class. It holds at most one of fragment and
     * supportFragment, depending on which constructor ran.
     */
    public static class BackEditIntentBuilder
        extends ActivityIntentBuilder<BackEditActivity_ .BackEditIntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BackEditIntentBuilder(Context context) {
            super(context, BackEditActivity_ .class);
        }

        public BackEditIntentBuilder(android.app.Fragment fragment) {
            // The fragment's activity serves as the Context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), BackEditActivity_ .class);
            this.fragment = fragment;
        }

        public BackEditIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BackEditActivity_ .class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority over a platform fragment, and the plain context
            // path is the fallback. The result therefore comes back to onActivityResult of
            // whichever object started the launch.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public BackEditActivity_ .BackEditIntentBuilder withBackDetailsBean(BackDetailsBean backDetailsBean) {
            return super.extra(BACK_DETAILS_BEAN_EXTRA, backDetailsBean);
        }

        public BackEditActivity_ .BackEditIntentBuilder withGoodsBean(OrderExchangeGoodsBean goodsBean) {
            return super.extra(GOODS_BEAN_EXTRA, goodsBean);
        }

        /**
         * These aliases only delegate to the with... methods, so both spellings store the same
         * extra key.
         */
        public BackEditActivity_ .BackEditIntentBuilder backDetails(BackDetailsBean backDetailsBean) {
            return withBackDetailsBean(backDetailsBean);
        }

        public BackEditActivity_ .BackEditIntentBuilder goodsBean(OrderExchangeGoodsBean goodsBean) {
            return withGoodsBean(goodsBean);
        }

    }

    /**
     * Private wrapper that lets the static bridge above call the parent's finishDelayed, which
     * this class overrides.
     */
    private void superFinishDelayed() {
        super.finishDelayed();
    }

}
