/*
 * Subclass of AddCommentActivity that the nested builder launches. It reads the "position" and
 * "bean" extras, binds every view field by layout id, attaches the two click handlers and then
 * calls initViews. It also runs finishAfterDelay on a background executor after 500 ms. During
 * onCreate the extras are injected before super.onCreate, and view binding fires from
 * setContentView, so goodsBean is already set when setupUi reads it.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cc.android.supu.bean.ToEvaluateGoodsDetailBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCommentActivity_
    extends AddCommentActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Extra keys read by injectExtras and written by the builder. A launch intent must put the
     * item under "bean", not under the field name.
     */
    public final static String EXTRA_POSITION = "position";
    public final static String EXTRA_BEAN = "bean";
    /**
     * Per-activity notifier that setContentView fires to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so the listener registered below lands in it, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, which binds the views and then calls
        // initViews.
        setContentView(cc.android.supu.R.layout.activity_add_comment);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Each setContentView variant notifies after the content is set, so views are bound whichever
     * form is used.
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

    /**
     * Builder entry points for an activity context, a framework fragment or a support fragment.
     * The fragment forms route the result to that fragment.
     */
    public static AddCommentActivityIntentBuilder intentBuilder(Context context) {
        return new AddCommentActivityIntentBuilder(context);
    }

    public static AddCommentActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new AddCommentActivityIntentBuilder(fragment);
    }

    public static AddCommentActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new AddCommentActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does a first back press call onBackPressed here. In every
        // case the key also goes to super.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Pairs layout ids with fields. onRatingChanged switches on the same rb_goods, rb_business
        // and rb_logistics ids bound here.
        orderCodeView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_code));
        goodsRating = ((RatingBar) hasViews.findViewById(cc.android.supu.R.id.rb_goods));
        contentInput = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_content));
        imageList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_image));
        agreeCheckBox = ((CheckBox) hasViews.findViewById(cc.android.supu.R.id.cb_agree));
        buyTimeView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_date));
        goodsNameView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_title));
        businessRating = ((RatingBar) hasViews.findViewById(cc.android.supu.R.id.rb_business));
        goodsImageView = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.img_goods));
        logisticsRating = ((RatingBar) hasViews.findViewById(cc.android.supu.R.id.rb_logistics));
        wordCountView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_num));
        imageCountView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_image_num));
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.btn_submit);
            // A view missing from the layout simply gets no listener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddCommentActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(cc.android.supu.R.id.rl_cb);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddCommentActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // Called last because setupUi dereferences all the fields bound above.
        initViews();
    }

    /**
     * Absent keys leave the fields unchanged, so without a "bean" extra goodsBean stays null.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_POSITION)) {
                position = extras_.getInt(EXTRA_POSITION);
            }
            if (extras_.containsKey(EXTRA_BEAN)) {
                goodsBean = ((ToEvaluateGoodsDetailBean) extras_.getSerializable(EXTRA_BEAN));
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void finishAfterDelay() {
        // With the 500 ms delay argument, finish runs on an executor thread about half a second
        // later. Any Throwable goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 500, "") {


            @Override
            public void execute() {
                try {
                    AddCommentActivity_.super.finishAfterDelay();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent for AddCommentActivity_ and keeps the fragment, if any, that should
     * receive the result.
     */
    public static class AddCommentActivityIntentBuilder
        extends ActivityIntentBuilder<AddCommentActivityIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AddCommentActivityIntentBuilder(Context context) {
            super(context, AddCommentActivity_.class);
        }

        public AddCommentActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddCommentActivity_.class);
            this.fragment = fragment;
        }

        public AddCommentActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), AddCommentActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then the plain context
         * path, so onActivityResult reaches whoever created the builder.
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

        /**
         * Stored under EXTRA_POSITION and echoed back by the activity on success.
         */
        public AddCommentActivityIntentBuilder withPosition(int position) {
            return super.extra(EXTRA_POSITION, position);
        }

        public AddCommentActivityIntentBuilder withBean(ToEvaluateGoodsDetailBean bean) {
            return super.extra(EXTRA_BEAN, bean);
        }

    }

}
