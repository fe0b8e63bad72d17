/*
 * A subclass of BabyDetailsActivity that reads the entry extra, binds the image and text views,
 * and then calls setupViews. onCreate registers this instance with its own notifier and copies the
 * extra before super.onCreate, so babyVote is set before setting activity_baby_details fires
 * onViewChanged. setIntent copies the extra again from a new intent. The nested builder stores the
 * entry under the same key that injectExtras reads and starts the activity from a Context or
 * either kind of fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.bean.BSVoteBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BabyDetailsActivity_ extends BabyDetailsActivity
        implements HasViews, OnViewChangedListener {
    /**
     * This one key is used both by the builder to store the entry and by injectExtras to read it
     * back.
     */
    public static final String EXTRA_BEAN = "bean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The extra is copied before super.onCreate, so setupViews later finds babyVote filled in.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cc.android.supu.R.layout.activity_baby_details);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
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

    public static BabyDetailsActivity_.BabyDetailsIntentBuilder createIntentBuilder(Context context) {
        return new BabyDetailsActivity_.BabyDetailsIntentBuilder(context);
    }

    public static BabyDetailsActivity_.BabyDetailsIntentBuilder createIntentBuilder(Fragment fragment) {
        return new BabyDetailsActivity_.BabyDetailsIntentBuilder(fragment);
    }

    public static BabyDetailsActivity_.BabyDetailsIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new BabyDetailsActivity_.BabyDetailsIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is not routed to onBackPressed, so the first
        // non-repeated press is forwarded here.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        votesText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_vote));
        numberText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_num));
        nameText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_name));
        birthdayText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_birthday));
        introText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_des));
        sexText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_sex));
        headImage = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.img_head));
        // setupViews fills every view from babyVote straight away, so all seven lookups must come
        // before this call.
        setupViews();
    }

    private void injectExtras() {
        // With no bundle or no EXTRA_BEAN key, babyVote keeps its current value, which is null on
        // first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_BEAN)) {
                // The value is cast to BSVoteBean, so a Serializable of another type under this
                // key throws ClassCastException.
                babyVote = ((BSVoteBean) extras_.getSerializable(EXTRA_BEAN));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Copying the extra again keeps babyVote in step with the latest intent; the views are not
        // refilled by this alone.
        injectExtras();
    }

    public static class BabyDetailsIntentBuilder
            extends ActivityIntentBuilder<BabyDetailsActivity_.BabyDetailsIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BabyDetailsIntentBuilder(Context context) {
            super(context, BabyDetailsActivity_.class);
        }

        public BabyDetailsIntentBuilder(Fragment fragment) {
            // The fragment's activity is the context, so the fragment must be attached at this
            // point.
            super(fragment.getActivity(), BabyDetailsActivity_.class);
            this.fragment = fragment;
        }

        public BabyDetailsIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BabyDetailsActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, so the result
            // goes back to whichever one made the builder; with neither set, the base builder
            // starts from its context.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        /**
         * withBean and bean both write EXTRA_BEAN; the entry must be Serializable to match the
         * getSerializable read in injectExtras.
         */
        public BabyDetailsActivity_.BabyDetailsIntentBuilder withBean(BSVoteBean bean) {
            return super.extra(EXTRA_BEAN, bean);
        }

        public BabyDetailsActivity_.BabyDetailsIntentBuilder bean(BSVoteBean bean) {
            return withBean(bean);
        }

    }

}
