/*
 * Runs the select-type screen by subclassing SelectTypeActivity, so it owns the view binding, the
 * click wiring and the reading of intent extras. During onCreate, init_ registers this object with
 * its own OnViewChangedNotifier and copies the order, goods and apply-type extras into fields. The
 * later setContentView fires onViewChanged, which looks up every view, attaches the click
 * listeners and then calls init(). The nested SelectTypeIntentBuilder writes extras under the same
 * keys that initUi reads, so a caller fills the fields by chaining its setters before start or
 * startForResult.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectTypeActivity_
    extends SelectTypeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key is written by a builder setter and read back under the same name by initUi, so
     * renaming one side alone leaves the matching field unset.
     */
    public final static String EXTRA_ORDER_BEAN = "orderBean";
    public final static String EXTRA_APPLY_TYPE = "applyType";
    public final static String EXTRA_GOODS_BEAN = "goodsBean";
    /**
     * Per-instance notifier. Every setContentView variant fires it, and onCreate makes it the
     * current one while init_ registers this activity as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it. The
        // previous notifier is restored right after super.onCreate, so the swap covers only this
        // activity's own setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the extras are already in their fields when the
        // superclass's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout leads to onViewChanged, which binds the views and only then calls
        // init(), so init sees both the extras and the views.
        setContentView(R.layout.activity_select_type);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initUi();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after the superclass has installed the layout, so the lookups in
        // onViewChanged find the new views. Each later call rebinds every field again.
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

    /**
     * Entry point for callers: the returned builder targets this class, and its setters supply the
     * extras that initUi reads.
     */
    public static SelectTypeActivity_ .SelectTypeIntentBuilder intent(Context context) {
        return new SelectTypeActivity_ .SelectTypeIntentBuilder(context);
    }

    public static SelectTypeActivity_ .SelectTypeIntentBuilder intent(android.app.Fragment supportFragment) {
        return new SelectTypeActivity_ .SelectTypeIntentBuilder(supportFragment);
    }

    public static SelectTypeActivity_ .SelectTypeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new SelectTypeActivity_ .SelectTypeIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the platform does not route the back key to onBackPressed. So the first
        // press (repeat count 0) calls it directly, and the event still goes on to the superclass.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null. The listener blocks below check
        // for null, so such a view is skipped without an error.
        ivGoodsImage = ((SimpleDraweeView) hasViews.findViewById(R.id.goods_img));
        llChange = ((LinearLayout) hasViews.findViewById(R.id.ll_change));
        rvPicture = ((RecyclerView) hasViews.findViewById(R.id.rv_picture));
        imgType3 = ((ImageView) hasViews.findViewById(R.id.img_type3));
        llAmount = ((LinearLayout) hasViews.findViewById(R.id.ll_amount));
        tvGoodsNumber = ((TextView) hasViews.findViewById(R.id.tv_goods_num));
        tvType2 = ((TextView) hasViews.findViewById(R.id.tv_type2));
        etDiscount = ((EditText) hasViews.findViewById(R.id.et_discount));
        tvChangeType1 = ((TextView) hasViews.findViewById(R.id.tv_change_type1));
        tvCount = ((TextView) hasViews.findViewById(R.id.tv_num));
        lvOtherGoods = ((MyListView) hasViews.findViewById(R.id.lv_back_goods));
        llGoodsSelect = ((LinearLayout) hasViews.findViewById(R.id.ll_goods_select));
        tvGoodsPrice = ((TextView) hasViews.findViewById(R.id.tv_goods_price));
        tvChangeType2 = ((TextView) hasViews.findViewById(R.id.tv_change_type2));
        viewMain = hasViews.findViewById(R.id.view_main);
        tvReason = ((TextView) hasViews.findViewById(R.id.tv_reason));
        tvPriceDifference = ((TextView) hasViews.findViewById(R.id.tv_price_difference));
        imgChangeType1 = ((ImageView) hasViews.findViewById(R.id.img_change_type1));
        tvType3 = ((TextView) hasViews.findViewById(R.id.tv_type3));
        tvDiscount = ((TextView) hasViews.findViewById(R.id.tv_discount));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        etRemark = ((EditText) hasViews.findViewById(R.id.et_remark));
        imgType1 = ((ImageView) hasViews.findViewById(R.id.img_type1));
        tvAdd = ((TextView) hasViews.findViewById(R.id.btn_add));
        imgChangeType2 = ((ImageView) hasViews.findViewById(R.id.img_change_type2));
        tvReduce = ((TextView) hasViews.findViewById(R.id.btn_reduce));
        tvType1 = ((TextView) hasViews.findViewById(R.id.tv_type1));
        tvSelect = ((TextView) hasViews.findViewById(R.id.tv_select));
        tvGoodsName = ((TextView) hasViews.findViewById(R.id.tv_goods_title));
        imgType2 = ((ImageView) hasViews.findViewById(R.id.img_type2));
        tvEmptyHint = ((TextView) hasViews.findViewById(R.id.tv_ts));
        llOtherGoods = ((LinearLayout) hasViews.findViewById(R.id.ll_gift));
        lvGoods = ((MyListView) hasViews.findViewById(R.id.lv_goods));
        {
            View view = hasViews.findViewById(R.id.ll_reason);
            if (view != null) {
                view.setOnClickListener(new SelectTypeClickListener(this));
            }
        }
        if (tvSelect!= null) {
            tvSelect.setOnClickListener(new SelectTypePhotoClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new SelectTypeSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_change_type1);
            if (view!= null) {
                view.setOnClickListener(new SelectTypeChangeType1ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_change_type2);
            if (view!= null) {
                view.setOnClickListener(new SelectTypeChangeType2ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_select);
            if (view!= null) {
                view.setOnClickListener(new SelectTypeGoodsSelectClickListener(this));
            }
        }
        if (tvReduce!= null) {
            tvReduce.setOnClickListener(new SelectTypeReduceClickListener(this));
        }
        if (tvAdd!= null) {
            tvAdd.setOnClickListener(new SelectTypeAddClickListener(this));
        }
        // Called last, after every field and listener is set, so init can rely on all the bindings
        // above.
        init();
    }

    private void initUi() {
        // Only keys that are present overwrite a field. With no extras, or a missing key, the
        // field keeps its previous value, which is the Java default on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_ORDER_BEAN)) {
                orderBean = ((OrderBean) extras_.getSerializable(EXTRA_ORDER_BEAN));
            }
            if (extras_.containsKey(EXTRA_APPLY_TYPE)) {
                applyType = extras_.getInt(EXTRA_APPLY_TYPE);
            }
            if (extras_.containsKey(EXTRA_GOODS_BEAN)) {
                goodsDetail = ((OrderGoodsDetailBean) extras_.getSerializable(EXTRA_GOODS_BEAN));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the intent is replaced means keys in the new intent overwrite the old
        // values, while keys it lacks keep the earlier ones.
        super.setIntent(newIntent);
        initUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is forwarded to onCartResult. Every other code is handled just by
        // the superclass.
        switch (requestCode) {
            case  100 :
                onCartResult(resultCode, data);
                break;
        }
    }

    @Override
    public void finishDelayed() {
        // Queues a task on BackgroundExecutor with a 1000 ms delay. The superclass's finishDelayed
        // then runs on that background thread, not on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                SelectTypeActivity_.super.finishDelayed();
            }

        });
    }

    /**
     * Fluent builder that fills the intent for this activity and starts it, from a Context, a
     * platform Fragment or a support Fragment.
     */
    public static class SelectTypeIntentBuilder
        extends ActivityIntentBuilder<SelectTypeActivity_ .SelectTypeIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public SelectTypeIntentBuilder(Context context) {
            super(context, SelectTypeActivity_.class);
        }

        public SelectTypeIntentBuilder(android.app.Fragment fragment) {
            // The context comes from the fragment's activity, and the fragment is kept so
            // startForResult can start through it and the result reaches that fragment.
            super(fragment.getActivity(), SelectTypeActivity_.class);
            fragment_ = fragment;
        }

        public SelectTypeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectTypeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a platform fragment. The plain context start is used
            // only when the builder was made from a Context.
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

        /**
         * Each setter stores its value under the key that initUi reads, and returns the builder so
         * calls can be chained.
         */
        public SelectTypeActivity_ .SelectTypeIntentBuilder orderBean(OrderBean orderBean) {
            return super.extra(EXTRA_ORDER_BEAN, orderBean);
        }

        public SelectTypeActivity_ .SelectTypeIntentBuilder applyType(int applyType) {
            return super.extra(EXTRA_APPLY_TYPE, applyType);
        }

        public SelectTypeActivity_ .SelectTypeIntentBuilder goodsBean(OrderGoodsDetailBean goodsBean) {
            return super.extra(EXTRA_GOODS_BEAN, goodsBean);
        }

    }

}
