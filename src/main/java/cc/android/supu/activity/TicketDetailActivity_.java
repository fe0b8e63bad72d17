/*
 * Subclass of TicketDetailActivity that fills the title string, installs the ticket_detail layout
 * and binds its nine detail text views before initFlingView reads the intent and starts the
 * request. onCreate keeps this instance's notifier current only while init_ and super.onCreate
 * run, so the listener registered in init_ is fired by the setContentView call that follows. No
 * click listeners are bound here; retrying goes through the retry listener the parent registers.
 * Static intent methods return a builder that starts this activity from a Context or a support
 * Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketDetailActivity_ extends TicketDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // By this point TitleActivity has built loadingView and errorView, which showLoading needs
        // when initFlingView starts the request.
        setContentView(R.layout.ticket_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Filled before super.onCreate so initFlingView can put it in the title bar.
        title = getResources().getString(R.string.title_ticket_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The super call sets contentView before the notification, so showLoading inside
        // initFlingView can hide it.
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

    public static TicketDetailActivity_.IntentBuilder_ intent(Context context) {
        return new TicketDetailActivity_.IntentBuilder_(context);
    }

    public static TicketDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new TicketDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 an initial, non-repeated back press calls onBackPressed; super.onKeyDown
        // still receives the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        discountAmountText = ((TextView) hasViews.findViewById(R.id.ticket_detail_DiscountAmount));
        endTimeText = ((TextView) hasViews.findViewById(R.id.ticket_detail_endtime));
        discountText = ((TextView) hasViews.findViewById(R.id.ticket_detail_Discount));
        ticketDescribeText = ((TextView) hasViews.findViewById(R.id.ticket_detail_ticketdescribe));
        bindTimeText = ((TextView) hasViews.findViewById(R.id.ticket_detail_bindtime));
        startTimeText = ((TextView) hasViews.findViewById(R.id.ticket_detail_starttime));
        ticketNameText = ((TextView) hasViews.findViewById(R.id.ticket_detail_ticketname));
        discountCumulativeText = ((TextView) hasViews.findViewById(R.id.ticket_detail_DiscountCumulative));
        ticketNoText = ((TextView) hasViews.findViewById(R.id.ticket_detail_ticketno));
        // Runs last because it starts the request, and onSuccess writes into every field bound
        // above.
        initFlingView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TicketDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the Context.
            super(fragment.getActivity(), TicketDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Routing through the fragment delivers the result to the fragment's onActivityResult.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }   
    }
}
