/*
 * Fills in PCServiceListActivity's brandId, parentTypeId and typeTitle from the start intent,
 * binds its drawer, list, sort and filter views, routes seven clickable views to one handler and
 * forwards city-picker results. It also supplies an IntentBuilder_ that can start the screen from
 * a Context or from either kind of fragment. Order matters in onCreate: the extras are injected,
 * super.onCreate runs, and then setContentView fires onViewChanged, which binds the views and ends
 * by calling initViews. Every activity result reaches super first, and only request code 100 goes
 * on to onCityResult.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceListActivity_
    extends PCServiceListActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Keys written by the builder setters and read by injectExtras_; PCServiceActivity starts this
     * screen with only parentTypeId and typeTitle, so brandId can be absent.
     */
    public final static String BRAND_ID_EXTRA = "brandId";
    public final static String PARENT_TYPE_ID_EXTRA = "parentTypeId";
    public final static String TYPE_TITLE_EXTRA = "typeTitle";
    /**
     * Receives this activity as a listener in init_ and tells it of each new content view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in around init_ and super.onCreate makes the registration in
        // init_ land on it; the earlier notifier is restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation goes through the setContentView override, which calls onViewChanged, so
        // initViews runs after super.onCreate with the extras already in place.
        setContentView(R.layout.activity_pc_service_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static PCServiceListActivity_.IntentBuilder_ intent(Context context) {
        return new PCServiceListActivity_.IntentBuilder_(context);
    }

    public static PCServiceListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PCServiceListActivity_.IntentBuilder_(fragment);
    }

    public static PCServiceListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PCServiceListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first, non-repeated back key press is routed to onBackPressed;
        // super still receives the event.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id with no view in the layout leaves its field null, and nothing here checks for
        // that.
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawerLayout));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loadingView));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.refreshLayout));
        listView = ((RecyclerView) hasViews.findViewById(R.id.listView));
        drawerMenu = ((LinearLayout) hasViews.findViewById(R.id.drawerMenu));
        tvDefaultSort = ((TextView) hasViews.findViewById(R.id.tvDefaultSort));
        tvPointSort = ((TextView) hasViews.findViewById(R.id.tvPointSort));
        tvDistanceSort = ((TextView) hasViews.findViewById(R.id.tvDistanceSort));
        cateList = ((RecyclerView) hasViews.findViewById(R.id.cateList));
        tvCateName = ((TextView) hasViews.findViewById(R.id.tvCateName));
        rlBrand = ((RelativeLayout) hasViews.findViewById(R.id.rlBrand));
        tvCity = ((TextView) hasViews.findViewById(R.id.tvCity));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
        ivPointSort = ((ImageView) hasViews.findViewById(R.id.ivPointSort));
        ivDistanceSort = ((ImageView) hasViews.findViewById(R.id.ivDistanceSort));
        {
            // btn_submit, rl_screen, rl_back, rl_default, tv_address, rl_point and rl_distance all
            // call onItemClick with the tapped view, so that one method has to tell them apart by
            // id; each listener is set only if its view exists.
            View view = hasViews.findViewById(R.id.btn_submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceListActivity_.this.onItemClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_screen);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceListActivity_.this.onItemClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceListActivity_.this.onItemClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_default);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceListActivity_.this.onItemClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceListActivity_.this.onItemClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_point);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceListActivity_.this.onItemClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_distance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceListActivity_.this.onItemClick(view);
                    }

                }
                );
            }
        }
        // Runs once all fields and listeners are in place.
        initViews();
    }

    private void injectExtras_() {
        // If there is no bundle, or a key is absent, the matching field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BRAND_ID_EXTRA)) {
                this.brandId = extras_.getString(BRAND_ID_EXTRA);
            }
            if (extras_.containsKey(PARENT_TYPE_ID_EXTRA)) {
                this.parentTypeId = extras_.getString(PARENT_TYPE_ID_EXTRA);
            }
            if (extras_.containsKey(TYPE_TITLE_EXTRA)) {
                this.typeTitle = extras_.getString(TYPE_TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacing intent updates the three fields but neither rebinds views nor calls
        // initViews again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called before the switch, so super sees every result whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only request code 100 is forwarded, with resultCode and data unchanged; data may
                // be null if the started activity returned no result intent.
                PCServiceListActivity_.this.onCityResult(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PCServiceListActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the constructor used, and that choice decides where
         * startForResult starts from.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PCServiceListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment has to be attached
            // when the builder is made.
            super(fragment.getActivity(), PCServiceListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then the context, so the result is
            // delivered to whichever started the screen.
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

        public PCServiceListActivity_.IntentBuilder_ brandId(String brandId) {
            return super.extra(BRAND_ID_EXTRA, brandId);
        }

        /**
         * PCServiceActivity passes "1" to "6" here, by button order, and the tapped button's text
         * as typeTitle.
         */
        public PCServiceListActivity_.IntentBuilder_ parentTypeId(String parentTypeId) {
            return super.extra(PARENT_TYPE_ID_EXTRA, parentTypeId);
        }

        public PCServiceListActivity_.IntentBuilder_ typeTitle(String typeTitle) {
            return super.extra(TYPE_TITLE_EXTRA, typeTitle);
        }

    }

}
