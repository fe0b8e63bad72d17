/*
 * Subclass of PromotionGoodsActivity that reads the promotionId extra, sets the layout, and builds
 * intents that launch it. It implements no OnViewChangedListener and registers nothing on its
 * notifier, so setContentView fires the notifier but this class binds no views. The builder writes
 * the same "promotionId" key that initExtras reads.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromotionGoodsActivity_
    extends PromotionGoodsActivity
    implements HasViews
{

    public final static String PROMOTION_ID_EXTRA = "promotionId";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets super.onCreate, so any listener registered during base
        // creation attaches to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_promotion_goods);
    }

    private void initViewListener(Bundle savedInstanceState) {
        // Only extras are read here, before super.onCreate, so promotionId is already set when the
        // base onCreate runs.
        initExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires the notifier after the base call so listeners see the new content.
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

    public static PromotionGoodsActivity_.PromotionGoodsIntentBuilder intent(Context context) {
        return new PromotionGoodsActivity_.PromotionGoodsIntentBuilder(context);
    }

    public static PromotionGoodsActivity_.PromotionGoodsIntentBuilder intent(Fragment fragment) {
        return new PromotionGoodsActivity_.PromotionGoodsIntentBuilder(fragment);
    }

    public static PromotionGoodsActivity_.PromotionGoodsIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new PromotionGoodsActivity_.PromotionGoodsIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key fallback for SDK levels below 5; only a non-repeated press calls onBackPressed,
        // and super still receives the event.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initExtras() {
        // A missing bundle or key leaves promotionId at its earlier value, which is null on first
        // creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PROMOTION_ID_EXTRA)) {
                promotionId = extras_.getString(PROMOTION_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps promotionId in step with a replacement intent.
        super.setIntent(newIntent);
        initExtras();
    }

    public static class PromotionGoodsIntentBuilder
        extends ActivityIntentBuilder<PromotionGoodsActivity_.PromotionGoodsIntentBuilder>
    {

        /**
         * At most one fragment field is set, by the matching constructor; both are null when built
         * from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PromotionGoodsIntentBuilder(Context context) {
            super(context, PromotionGoodsActivity_.class);
        }

        public PromotionGoodsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PromotionGoodsActivity_.class);
            this.fragment = fragment;
        }

        public PromotionGoodsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PromotionGoodsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routes the result to the launching support fragment or platform fragment, or
            // otherwise to the context through the base builder.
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

        public PromotionGoodsActivity_.PromotionGoodsIntentBuilder promotionId(String promotionId) {
            // Chains as intent(ctx).promotionId(id).start().
            return super.extra(PROMOTION_ID_EXTRA, promotionId);
        }

    }

}
