/*
 * A final subclass of OverseasPavilionActivity that fills the annotated fields and provides an
 * intent builder. onCreate reads the intent extras into sellerIds and activityTitle before the
 * superclass creates the activity. Each setContentView call then notifies onViewChanged, which
 * looks up the three views by id and calls initAndLoad. The nested builder writes the same extra
 * keys that injectExtras reads, and starts the activity from a context, a platform fragment or a
 * support fragment.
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

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverseasPavilionActivity_ extends OverseasPavilionActivity
        implements HasViews, OnViewChangedListener
{
    public static final String SELLER_IDS_EXTRA = "sellerIds";
    public static final String ACTIVITY_TITLE_EXTRA = "activityTitle";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily installs this instance's notifier, so the listener registered in init_
        // attaches to it. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate and setContentView, so sellerIds and
        // activityTitle are set before initAndLoad can read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_seller_goods);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, which rebinds the views and calls
        // initAndLoad again, sending a new first-page request.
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

    public static OverseasPavilionIntentBuilder intentBuilder(Context context) {
        return new OverseasPavilionIntentBuilder(context);
    }

    public static OverseasPavilionIntentBuilder intentBuilder(Fragment fragment) {
        return new OverseasPavilionIntentBuilder(fragment);
    }

    public static OverseasPavilionIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new OverseasPavilionIntentBuilder(supportFragment);
    }

    public static OverseasPavilionIntentBuilder intent(Context context) {
        return intentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the back key is routed to onBackPressed. The event is still passed
        // to the superclass afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        goodsRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_goods_list));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        // Called only after all three views have been looked up, because initAndLoad uses them at
        // once.
        initAndLoad();
    }

    /**
     * Only keys present in the extras overwrite the fields; absent keys leave earlier values, and
     * a null bundle changes nothing.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SELLER_IDS_EXTRA)) {
                sellerIds = extras_.getString(SELLER_IDS_EXTRA);
            }
            if (extras_.containsKey(ACTIVITY_TITLE_EXTRA)) {
                activityTitle = extras_.getString(ACTIVITY_TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class OverseasPavilionIntentBuilder
            extends ActivityIntentBuilder<OverseasPavilionIntentBuilder>
    {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public OverseasPavilionIntentBuilder(Context context) {
            super(context, OverseasPavilionActivity_.class);
        }

        public OverseasPavilionIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OverseasPavilionActivity_.class);
            this.fragment = fragment;
        }

        public OverseasPavilionIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OverseasPavilionActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Starts from the support fragment if one was given, otherwise from the platform fragment,
         * otherwise through the base builder's context. The result is then delivered to whichever
         * of these started it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public OverseasPavilionIntentBuilder sellerIds(String sellerIds) {
            return super.extra(SELLER_IDS_EXTRA, sellerIds);
        }

        public OverseasPavilionIntentBuilder activityTitle(String activityTitle) {
            return super.extra(ACTIVITY_TITLE_EXTRA, activityTitle);
        }

        /**
         * Same as activityTitle: it writes the ACTIVITY_TITLE_EXTRA key.
         */
        public OverseasPavilionIntentBuilder title(String activityTitle) {
            return activityTitle(activityTitle);
        }

        /**
         * Both countryId and countryIds write the SELLER_IDS_EXTRA key, exactly as sellerIds does.
         */
        public OverseasPavilionIntentBuilder countryId(String sellerIds) {
            return sellerIds(sellerIds);
        }

        public OverseasPavilionIntentBuilder countryIds(String sellerIds) {
            return sellerIds(sellerIds);
        }
    }
}
