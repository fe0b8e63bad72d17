/*
 * Binds the detail screen's views and click handlers onto the fields and methods of
 * PCServiceDetailActivity, reads the service id from the launching intent, and offers a builder
 * that creates and starts that intent. In onCreate it installs its own notifier so that
 * registering itself as listener lands there, then reads extras before the parent's onCreate runs.
 * Setting the content view fires the notifier, which calls onViewChanged; that method looks up
 * every view, routes seven click targets to onViewClick and finally calls initViews. Callers start
 * the screen through intentBuilder and withId so that serviceId is present.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyGridView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceDetailActivity_
    extends PCServiceDetailActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Extra key for the service id; withId writes and readExtras reads this same key, so the three
     * must stay equal.
     */
    public final static String EXTRA_ID = "id";
    /**
     * Per-instance notifier; only listeners registered while it is the current notifier in
     * onCreate are told when the content view is set.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration below goes to it rather than to
        // whatever notifier was current; the previous one is restored after the parent's onCreate
        // so other instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate so serviceId is already filled when the parent's onCreate
        // executes.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which runs onViewChanged; view fields
        // stay unset until this line has run.
        setContentView(cc.android.supu.R.layout.activity_pc_service_detail);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Each setContentView overload forwards to the platform and then notifies, so view binding
     * also happens if the layout is replaced later.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    /**
     * The Fragment overloads let startForResult deliver the result to that fragment instead of to
     * an activity.
     */
    public static PCServiceDetailActivity_.ServiceDetailIntentBuilder_ intentBuilder(Context context) {
        return new PCServiceDetailActivity_.ServiceDetailIntentBuilder_(context);
    }

    public static PCServiceDetailActivity_.ServiceDetailIntentBuilder_ intentBuilder(Fragment fragment) {
        return new PCServiceDetailActivity_.ServiceDetailIntentBuilder_(fragment);
    }

    public static PCServiceDetailActivity_.ServiceDetailIntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new PCServiceDetailActivity_.ServiceDetailIntentBuilder_(supportFragment);
    }

    /**
     * Same behavior as intentBuilder(Context).
     */
    public static PCServiceDetailActivity_.ServiceDetailIntentBuilder_ createIntentBuilder(Context context) {
        return intentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform only dispatches the back key to onBackPressed from SDK level 5 on, so below
        // that the first press (repeat count 0) calls it by hand; the event is still passed on to
        // super afterwards.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type its field expects; an id absent from the layout leaves
        // that field null, and a view of another type throws ClassCastException here.
        refundAnytimeTag = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_back1));
        titleText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_title));
        pointsText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_point));
        storeNameText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_store));
        serviceInfoLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_service));
        serviceTab = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_service));
        // rlDes, rlService and rlHj are kept only as locals because they are needed just for the
        // click wiring below.
        View rlDes = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_des));
        marketPriceText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_original));
        addressText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_address));
        coverImage = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.img_cover));
        View rlService = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_service));
        peopleText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_num));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        envLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_hj));
        refundExpiredTag = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_back2));
        imageGrid = ((MyGridView) hasViews.findViewById(cc.android.supu.R.id.gv_hj));
        payTypeText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_type));
        forCrowdText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_age));
        cashText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_cash));
        envTab = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_hj));
        appointmentText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_book));
        contentText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_description));
        descContentLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_des));
        tagsLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_tag));
        validityText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_date));
        descTab = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_des));
        attentionText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_tip));
        brandText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_name));
        View rlHj = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_hj));
        giftTag = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_gift));
        detailLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_description));
        distanceText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_distance));
        storeImage = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.img_banner));
        businessTimeText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_time));
        View phoneView = hasViews.findViewById(cc.android.supu.R.id.rl_phone);
        // Each clickable view is null-checked so a layout without it just skips the listener; all
        // seven targets share onViewClick, which receives the clicked view to tell them apart.
        if (phoneView != null) {
            phoneView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PCServiceDetailActivity_.this.onViewClick(view);
                }
            });
        }
        View addressView = hasViews.findViewById(cc.android.supu.R.id.ll_address);
        if (addressView != null) {
            addressView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PCServiceDetailActivity_.this.onViewClick(view);
                }
            });
        }
        if (rlService!= null) {
            rlService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PCServiceDetailActivity_.this.onViewClick(view);
                }
            });
        }
        if (rlHj!= null) {
            rlHj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PCServiceDetailActivity_.this.onViewClick(view);
                }
            });
        }
        if (rlDes!= null) {
            rlDes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PCServiceDetailActivity_.this.onViewClick(view);
                }
            });
        }
        View jsView = hasViews.findViewById(cc.android.supu.R.id.ll_js);
        if (jsView != null) {
            jsView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PCServiceDetailActivity_.this.onViewClick(view);
                }
            });
        }
        View buyView = hasViews.findViewById(cc.android.supu.R.id.tv_buy);
        if (buyView != null) {
            buyView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PCServiceDetailActivity_.this.onViewClick(view);
                }
            });
        }
        // Called last so initViews sees every field above already bound.
        initViews();
    }

    /**
     * Copies the id extra into serviceId only when present; with no extras or no id key, serviceId
     * keeps whatever value it already had.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                serviceId = extras_.getString("id");
            }
        }
    }

    /**
     * Re-reads extras whenever the intent is replaced, so serviceId follows the new intent;
     * nothing here redraws the views.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Wraps an Intent aimed at this activity; the fragment it was created from, if any, decides
     * who receives a result.
     */
    public static class ServiceDetailIntentBuilder_
        extends ActivityIntentBuilder<PCServiceDetailActivity_.ServiceDetailIntentBuilder_ >
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public ServiceDetailIntentBuilder_(Context context) {
            super(context, PCServiceDetailActivity_.class);
        }

        public ServiceDetailIntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), PCServiceDetailActivity_.class);
            fragment_ = fragment;
        }

        public ServiceDetailIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then the context start of
            // the base builder, so the result arrives in whichever object built the intent.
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

        public PCServiceDetailActivity_.ServiceDetailIntentBuilder_ withId(String id) {
            // Stores the id under the same key readExtras looks up.
            return super.extra("id", id);
        }

        public PCServiceDetailActivity_.ServiceDetailIntentBuilder_ serviceId(String id) {
            return withId(id);
        }

    }

}
