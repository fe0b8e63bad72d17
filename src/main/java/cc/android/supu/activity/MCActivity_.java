/*
 * Binds MCActivity's views and click handlers, and builds intents that open it from a context or
 * fragment. onCreate makes this instance's notifier current and registers itself before
 * super.onCreate, then restores the previous notifier and sets the layout. Each setContentView
 * overload fires the notifier. Its onViewChanged fills the inherited view fields, attaches the
 * listeners and calls setupViews last. No extras are read here.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MCActivity_
    extends MCActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Per-instance notifier; only the listener registered while it is current, in init_, receives
     * its calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns the notifier that was current, which is restored after super.onCreate so the
        // swap lasts only through initialization.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override still notifies this instance's own
        // notifier, so onViewChanged runs here.
        setContentView(R.layout.activity_mc);
    }

    /**
     * Registers with whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the base call, so the view fields are looked up again whenever
     * the content is replaced.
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

    public static MCActivity_.IntentBuilder_ intent(Context context) {
        return new MCActivity_.IntentBuilder_(context);
    }

    public static MCActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MCActivity_.IntentBuilder_(fragment);
    }

    public static MCActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MCActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Both a and createIntentBuilder build the same Context-based builder as intent(Context).
     */
    public static MCActivity_.IntentBuilder_ a(Context context) {
        return new MCActivity_.IntentBuilder_(context);
    }

    public static MCActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new MCActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back-key press (repeat count 0) calls onBackPressed, and the
        // event then goes to super as well.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that ID, and the field is then set to
        // null.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        rightView = ((LinearLayout) hasViews.findViewById(R.id.view_right));
        activityTimeView = ((TextView) hasViews.findViewById(R.id.tv_activity_time));
        applyPeopleView = ((TextView) hasViews.findViewById(R.id.tv_apply_people));
        participationPeopleView = ((TextView) hasViews.findViewById(R.id.tv_participation_people));
        drawerTextView = ((TextView) hasViews.findViewById(R.id.tv_drawer));
        activityTimeImage = ((ImageView) hasViews.findViewById(R.id.img_activity_time));
        applyPeopleImage = ((ImageView) hasViews.findViewById(R.id.img_apply_people));
        participationPeopleImage = ((ImageView) hasViews.findViewById(R.id.img_participation_people));
        drawerImage = ((ImageView) hasViews.findViewById(R.id.img_drawer));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_mc));
        refreshLayout = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        {
            // Each of the four row containers gets its own listener class; the shown ones forward
            // the clicked view to onClick.
            View view = hasViews.findViewById(R.id.rl_activity_time);
            if (view!= null) {
                view.setOnClickListener(new MCActivityTimeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_apply_people);
            if (view!= null) {
                view.setOnClickListener(new MCApplyPeopleClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_participation_people);
            if (view!= null) {
                view.setOnClickListener(new MCParticipationPeopleClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_drawer);
            if (view!= null) {
                view.setOnClickListener(new MCDrawerClickListener(this));
            }
        }
        // The loading view listener is attached only when the loading view was found.
        if (loadingView!= null) {
            loadingView.setOnClickListener(new MCLoadingClickListener(this));
        }
        // setupViews runs after all fields and listeners are set.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MCActivity_.IntentBuilder_>
    {

        /**
         * At most one fragment is kept, depending on the constructor; both stay null when the
         * builder is built from a Context.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MCActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), MCActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MCActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment is preferred, then a platform fragment, then the context, so the
         * result goes back to whichever one built the builder.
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
