/*
 * Subclass that wires TicketActivity at runtime and offers an intent builder to start it. onCreate
 * makes its own notifier current, registers itself and copies the "type" and "state" extras into
 * the parent's fields. It then runs the parent onCreate, restores the earlier notifier and sets
 * the layout. Setting the content fires the notifier, which calls onViewChanged. That method looks
 * up the six views, routes bind-button clicks to onTicketButtonClick, and only then calls
 * setupViews, which relies on those views and on type. A missing extra leaves the field at its
 * default. The builder stores both values as int extras under the same keys and offers several
 * alias methods. startForResult reports the result to the fragment given to the builder, if any.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketActivity_
    extends TicketActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match the parent's field names and the keys the builder writes, or the
     * values would not be read back.
     */
    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_STATE = "state";
    /**
     * One notifier per instance, called after every content change so the views are bound again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lands on this instance's notifier because it is current during init_.
        // Extras are read before any view exists, so type is known when setupViews picks the
        // button label.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout leads to onViewChanged and then setupViews, after the parent onCreate
        // has finished.
        setContentView(R.layout.activity_ticket);
    }

    /**
     * Registers for view changes and reads the extras into type and state.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each overload installs the content first and then notifies, so the lookups find the new
     * views.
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
     * The fragment overloads let startForResult deliver the result to that fragment.
     */
    public static TicketActivityIntentBuilder builder(Context context) {
        return new TicketActivityIntentBuilder(context);
    }

    public static TicketActivityIntentBuilder builder(android.app.Fragment fragment) {
        return new TicketActivityIntentBuilder(fragment);
    }

    public static TicketActivityIntentBuilder builder(android.support.v4.app.Fragment fragment) {
        return new TicketActivityIntentBuilder(fragment);
    }

    /**
     * intent and intentBuilder are aliases that return the same builder as builder.
     */
    public static TicketActivityIntentBuilder intent(Context context) {
        return builder(context);
    }

    public static TicketActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return builder(fragment);
    }

    public static TicketActivityIntentBuilder intentBuilder(Context context) {
        return builder(context);
    }

    /**
     * Below SDK 5 the platform does not call onBackPressed, so the first, non-repeated back press
     * calls it here before passing the event on.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * All views are assigned before setupViews, which uses every one of them through initViews.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        mainView = ((LinearLayout) hasViews.findViewById(R.id.view_main));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.ticket_recycleview));
        ticketNoInput = ((EditText) hasViews.findViewById(R.id.ticket_et_ticketno));
        bindButton = ((Button) hasViews.findViewById(R.id.ticket_btn_bandel));
        // The click is wired only when the button exists in the layout; it goes to
        // onTicketButtonClick, which checks the view id.
        if (bindButton!= null) {
            bindButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TicketActivity_.this.onTicketButtonClick(view);
                }

            }
            );
        }
        setupViews();
    }

    /**
     * Each key is read only if present, so a missing key keeps the current value: 0 for type and
     * the field default for state.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TYPE)) {
                type = extras_.getInt(EXTRA_TYPE);
            }
            if (extras_.containsKey(EXTRA_STATE)) {
                state = extras_.getInt(EXTRA_STATE);
            }
        }
    }

    /**
     * Reads the extras again so type and state follow an intent that replaces the current one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class TicketActivityIntentBuilder
        extends ActivityIntentBuilder<TicketActivityIntentBuilder>
    {

        /**
         * At most one of these is set, by the matching constructor.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public TicketActivityIntentBuilder(Context context) {
            super(context, TicketActivity_.class);
        }

        public TicketActivityIntentBuilder(android.app.Fragment fragment) {
            // The fragment must be attached, because its activity is used as the context.
            super(fragment.getActivity(), TicketActivity_.class);
            fragment_ = fragment;
        }

        public TicketActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TicketActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the platform fragment, then falls back to the
         * context.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        /**
         * Writes an int under "type", which injectExtras_ reads back into the field type.
         */
        public TicketActivityIntentBuilder withType(int type) {
            return super.extra("type", type);
        }

        /**
         * Writes an int under "state", which the parent sends only with type 0 list requests.
         */
        public TicketActivityIntentBuilder withState(int state) {
            return super.extra("state", state);
        }

        /**
         * status is an alias for withState.
         */
        public TicketActivityIntentBuilder status(int state) {
            return withState(state);
        }

        /**
         * ticketType and type are aliases for withType.
         */
        public TicketActivityIntentBuilder ticketType(int type) {
            return withType(type);
        }

        public TicketActivityIntentBuilder type(int type) {
            return withType(type);
        }

    }

}
