/*
 * Fills GoodsCartListActivity's extras and views and offers intent builders for it. init_ reads
 * goods and shipFees from the intent before super.onCreate runs. Both are therefore set when
 * setContentView triggers onViewChanged, which binds the recycler and the total bar and then calls
 * initViews. setIntent reads the extras again from a new intent, and loadInBackground is moved
 * onto BackgroundExecutor.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.android.supu.R;

import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsCartListActivity_
    extends GoodsCartListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys read by injectExtras; a caller starting this screen must put the goods list and
     * the fee map under these names as Serializable values.
     */
    public final static String EXTRA_DATA = "data";
    public final static String EXTRA_SHIP_FEES = "shipFees";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static GoodsCartListActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new GoodsCartListActivityIntentBuilder(fragment);
    }

    public static GoodsCartListActivityIntentBuilder intentBuilder(Context context) {
        return new GoodsCartListActivityIntentBuilder(context);
    }

    public static GoodsCartListActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new GoodsCartListActivityIntentBuilder(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * A missing bundle or key leaves the field unchanged. The casts are unchecked, so element
     * types are only checked when the items are used.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_DATA)) {
                goods = ((List) extras_.getSerializable(EXTRA_DATA));
            }
            if (extras_.containsKey(EXTRA_SHIP_FEES)) {
                shipFees = ((Map) extras_.getSerializable(EXTRA_SHIP_FEES));
            }
        }
    }

    @Override
    public void loadInBackground() {
        // Runs the inherited method through BackgroundExecutor instead of on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {


            @Override
            public void execute() {
                GoodsCartListActivity_.super.loadInBackground();
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap ensures that the registration in init_ goes to this activity's notifier; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating here leads to onViewChanged and so to initViews, after the extras are already
        // in place.
        setContentView(R.layout.activity_compute);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a non-repeated back key is passed to onBackPressed by hand; the return
        // value is the superclass result either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        totalBar = ((LinearLayout) hasViews.findViewById(R.id.layout_total));
        goodsRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycler_compute_goods));
        // Called after both fields are bound, since setupAdapter uses them.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Keeps the extras in step with a replaced intent; the adapter and views already built are not
     * rebuilt here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class GoodsCartListActivityIntentBuilder
        extends ActivityIntentBuilder<GoodsCartListActivity_.GoodsCartListActivityIntentBuilder>
    {

        /**
         * At most one fragment field is set, by the constructor that was used.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public GoodsCartListActivityIntentBuilder(android.content.Context context) {
            super(context, GoodsCartListActivity_.class);
        }

        public GoodsCartListActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsCartListActivity_.class);
            fragment_ = fragment;
        }

        public GoodsCartListActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsCartListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment takes precedence, then a framework fragment; otherwise the base
         * builder starts the activity from its context.
         */
        @Override
        public void startForResult(int requestCode) {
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

    }
}
