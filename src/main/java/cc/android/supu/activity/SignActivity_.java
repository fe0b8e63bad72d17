/*
 * Binds SignActivity's views and click handlers and offers builders for launching it, through the
 * AndroidAnnotations runtime. onCreate briefly makes this instance's notifier current so init_ can
 * register the activity, then restores the old one and inflates activity_sign. Each setContentView
 * overload then notifies, which runs onViewChanged. That method fills the six view fields,
 * attaches the sign click listeners and only then calls initViews. IntentBuilder_ returns results
 * to the fragment or context that started it.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cc.android.supu.R;
import cc.android.supu.view.LoadingView;
import com.supumall.view.ToggleButton;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignActivity_
    extends SignActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so it has to happen between
        // this swap and the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, is what triggers onViewChanged, and so initViews
        // with its first network request or login launch.
        setContentView(R.layout.activity_sign);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static SignActivity_.IntentBuilder_ intent(Context context) {
        return new SignActivity_.IntentBuilder_(context);
    }

    public static SignActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SignActivity_.IntentBuilder_(fragment);
    }

    public static SignActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SignActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, a first Back press (repeat count 0) is mapped to
        // onBackPressed; super.onKeyDown still receives the event.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recycle_view));
        pointsText = ((TextView) hasViews.findViewById(R.id.tv_points));
        daysText = ((TextView) hasViews.findViewById(R.id.tv_days));
        // The btn_sign view is bound both as signButton and, below, to SignClickListener; each
        // listener is attached only if its view exists in the layout.
        signButton = ((TextView) hasViews.findViewById(R.id.btn_sign));
        remindToggle = ((ToggleButton) hasViews.findViewById(R.id.tb_sign_remind));
        {
            View view = hasViews.findViewById(R.id.btn_sign);
            if (view!= null) {
                view.setOnClickListener(new SignClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.img_sign);
            if (view!= null) {
                view.setOnClickListener(new SignImageClickListener(this));
            }
        }
        // initViews comes last because it uses loadingView, recyclerView and remindToggle, which
        // must already be assigned.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SignActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Takes the context from the fragment's activity, so the fragment has to be attached
            // when the builder is created.
            super(fragment.getActivity(), SignActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, so onActivityResult
            // reaches the fragment that asked; otherwise the builder's context starts the
            // activity.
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
