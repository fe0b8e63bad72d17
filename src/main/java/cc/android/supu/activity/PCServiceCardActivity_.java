/*
 * Extends the card activity with the wiring its annotations ask for. onCreate reads the itemCode
 * extra; setting the layout then fires a view-changed notice, which looks up the views and calls
 * initViews, which starts the detail request. This order ensures itemCode and the views are both
 * in place before loadDetail runs. A nested builder creates the launching intent with the itemCode
 * extra and can start it from a context, a platform fragment or a support fragment.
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

import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceCardActivity_ extends PCServiceCardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key read by injectExtras_; the builder's itemCode method writes the same literal.
     */
    public final static String EXTRA_ITEM_CODE = "itemCode";
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is made current while extras are injected and this object
        // registers as a listener, so the registration goes to notifier_. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which triggers onViewChanged and,
        // through it, initViews.
        setContentView(cc.android.supu.R.layout.activity_pc_service_card);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content-view change rebinds the views and reruns initViews, so each call sends
        // another detail request.
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    public static PCServiceCardActivity_.IntentBuilder intent(Context context) {
        return new PCServiceCardActivity_.IntentBuilder(context);
    }

    public static PCServiceCardActivity_.IntentBuilder intent(Fragment fragment) {
        return new PCServiceCardActivity_.IntentBuilder(fragment);
    }

    public static PCServiceCardActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PCServiceCardActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A back press calls onBackPressed here only on SDK levels below 5 and only on the
                // first, non-repeated event. The key event is passed to the superclass in every
                // case.
                if ((SdkVersionHelper.getSdkInt()< 5)
                    && (event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by its layout id before initViews runs, because initViews uses
        // loadingView straight away.
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        cardText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_card));
        endTimeText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_time_end));
        stateText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_state));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // If there are no extras or the key is missing, itemCode keeps its current value, which is
        // null when the activity is first created.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_ITEM_CODE)) {
                itemCode = extras_.getString(EXTRA_ITEM_CODE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent is read again so that itemCode follows it; the detail is not reloaded
        // here.
        injectExtras_();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PCServiceCardActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PCServiceCardActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PCServiceCardActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceCardActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment first, then from the platform fragment, and
            // otherwise from the context, so the result goes back to whichever one launched the
            // activity.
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

        public PCServiceCardActivity_.IntentBuilder itemCode(String itemCode) {
            return super.extra("itemCode", itemCode);
        }

    }

}
