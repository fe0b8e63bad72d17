/*
 * Extends AddEvaluateGoodsActivity with AndroidAnnotations wiring: it copies intent extras into
 * the superclass fields, binds layout views to fields, and connects the submit button to
 * onSubmitClick. In onCreate it registers itself with its own OnViewChangedNotifier, reads the
 * extras, then sets the layout, which fires onViewChanged to bind views and call initViews.
 * finishDelayed is handed to a background executor with a delay. The nested builder writes the
 * same extra keys the activity reads, and starts it from a context or from either fragment type.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cc.android.supu.bean.ToEvaluateGoodsDetailBean;
import cc.android.supu.bean.ToEvaluateScoreDetailBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddEvaluateGoodsActivity_
    extends AddEvaluateGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder's with* methods, which write extras, and initListeners, which
     * reads them back; both sides must use the same string, or the value arrives unset.
     */
    public final static String EXTRA_SCORE_BEAN = "scoreBean";
    public final static String EXTRA_POSITION = "position";
    public final static String EXTRA_BEAN = "bean";
    public final static String EXTRA_TYPE = "type";
    /**
     * Notifier owned by this activity; each setContentView overload fires it, so onViewChanged
     * runs again and rebinds the view fields whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AddEvaluateGoodsIntentBuilder intent(Context context) {
        return new AddEvaluateGoodsIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that registerOnViewChangedListener in
        // init_ attaches to it; the previous notifier is put back after super.onCreate, leaving
        // the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are already in their fields when the
        // superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged and therefore onViewChanged; the view fields
        // stay unassigned until this call.
        setContentView(cc.android.supu.R.layout.activity_add_evaluate_goods);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initListeners();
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

    public static AddEvaluateGoodsIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AddEvaluateGoodsIntentBuilder(fragment);
    }

    public static AddEvaluateGoodsIntentBuilder intent(Fragment fragment) {
        return new AddEvaluateGoodsIntentBuilder(fragment);
    }

    public static AddEvaluateGoodsIntentBuilder newIntentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform did not route the back key to onBackPressed, so a first,
        // non-repeated back press calls it here; the event is still passed on to super either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the layout, so any of these fields
        // can end up null; in this method, only submitButton is checked before it is used.
        submitButton = ((Button) hasViews.findViewById(cc.android.supu.R.id.btn_submit));
        commentEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_evaluate));
        shopRatingBar = ((RatingBar) hasViews.findViewById(cc.android.supu.R.id.add_eaid_ratingBar2));
        goodsNameText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.item_goods_name));
        goodsImage = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.item_order_goods_img));
        goodsRatingBar = ((RatingBar) hasViews.findViewById(cc.android.supu.R.id.add_eaid_ratingBar1));
        orderNumText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.item_order_num));
        logisticsRatingBar = ((RatingBar) hasViews.findViewById(cc.android.supu.R.id.add_eaid_ratingBar3));
        orderTimeText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.item_order_time));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddEvaluateGoodsActivity_.this.onSubmitClick(view);
                }

            }
            );
        }
        // Called last, after all nine view fields are assigned, so initViews can read them; it
        // runs again on every later setContentView.
        initViews();
    }

    private void initListeners() {
        // Each field is overwritten only when its key is present; a null bundle or a missing key
        // leaves the field unchanged. For example, with no "type" extra, mode keeps whatever value
        // it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SCORE_BEAN)) {
                scoreDetail = ((ToEvaluateScoreDetailBean) extras_.getSerializable(EXTRA_SCORE_BEAN));
            }
            if (extras_.containsKey(EXTRA_POSITION)) {
                position = extras_.getInt(EXTRA_POSITION);
            }
            if (extras_.containsKey(EXTRA_BEAN)) {
                goodsDetail = ((ToEvaluateGoodsDetailBean) extras_.getSerializable(EXTRA_BEAN));
            }
            if (extras_.containsKey(EXTRA_TYPE)) {
                mode = extras_.getInt(EXTRA_TYPE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again, so the fields follow the replacement intent instead of the one
        // the activity was started with.
        super.setIntent(newIntent);
        initListeners();
    }

    @Override
    public void finishDelayed() {
        // The task arguments are id "", a 500 ms delay and serial "", so the superclass
        // finishDelayed runs on a background thread about half a second later, not on the caller's
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 500, "") {


            @Override
            public void execute() {
                try {
                    AddEvaluateGoodsActivity_.super.finishDelayed();
                } catch (Throwable e) {
                    // Anything thrown on the background thread is passed to the default
                    // uncaught-exception handler, so it is reported the same way as an unhandled
                    // error on an ordinary thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder for the launch intent; each setter returns the builder so calls chain before
     * start or startForResult.
     */
    public static class AddEvaluateGoodsIntentBuilder
        extends ActivityIntentBuilder<AddEvaluateGoodsIntentBuilder>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public AddEvaluateGoodsIntentBuilder(Context context) {
            super(context, AddEvaluateGoodsActivity_.class);
        }

        public AddEvaluateGoodsIntentBuilder(Fragment fragment) {
            // Takes the context from fragment.getActivity(), so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), AddEvaluateGoodsActivity_.class);
            fragment_ = fragment;
        }

        public AddEvaluateGoodsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddEvaluateGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the result receiver in this order: support fragment, then framework fragment,
            // then the plain context. onActivityResult therefore reaches the fragment that created
            // the builder, not only its activity.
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
         * Puts a single extra under the matching key and returns the builder for chaining.
         */
        public AddEvaluateGoodsIntentBuilder withScoreBean(ToEvaluateScoreDetailBean scoreBean) {
            return super.extra(EXTRA_SCORE_BEAN, scoreBean);
        }

        public AddEvaluateGoodsIntentBuilder withPosition(int position) {
            return super.extra(EXTRA_POSITION, position);
        }

        public AddEvaluateGoodsIntentBuilder withBean(ToEvaluateGoodsDetailBean bean) {
            return super.extra(EXTRA_BEAN, bean);
        }

        public AddEvaluateGoodsIntentBuilder withType(int type) {
            return super.extra(EXTRA_TYPE, type);
        }

        /**
         * goodsDetail, position, item and evaluateType are alternative names that forward to the
         * with* methods and write the same keys.
         */
        public AddEvaluateGoodsIntentBuilder goodsDetail(ToEvaluateGoodsDetailBean bean) {
            return withBean(bean);
        }

        public AddEvaluateGoodsIntentBuilder position(int position) {
            return withPosition(position);
        }

        public AddEvaluateGoodsIntentBuilder deliverStatusType(int position) {
            return withPosition(position);
        }

        public AddEvaluateGoodsIntentBuilder item(ToEvaluateScoreDetailBean scoreBean) {
            return withScoreBean(scoreBean);
        }

        public AddEvaluateGoodsIntentBuilder evaluateType(int type) {
            return withType(type);
        }

    }

    /**
     * Runs the superclass finishDelayed right away on the calling thread, without the 500 ms
     * background delay used by the overridden finishDelayed.
     */
    void runInBackground() {
        super.finishDelayed();
    }

}
