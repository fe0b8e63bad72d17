/*
 * Completes the consignee list screen with view binding, extra reading, result dispatch and launch
 * helpers. onCreate makes this instance's OnViewChangedNotifier current while it registers itself,
 * reads the title and the "type" extra and runs the parent onCreate, then restores the previous
 * notifier and sets the layout. Each setContentView call reaches onViewChanged, which binds the
 * list and empty views, attaches the top-button and item click listeners and then calls
 * initFlingView, so that setup sees bound views. onActivityResult sends request code 100 to
 * onNewConsigneeResult, and ConsigneeIntentBuilder carries the mode through the "type" extra.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsigneeActivity_
    extends ConsigneeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key used by both loadExtras and withType.
     */
    public final static String EXTRA_TYPE = "type";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to whichever notifier is current, so this one is
        // installed first and the previous one restored after the parent onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before the parent onCreate so title and type are ready when it executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cc.android.supu.R.layout.consignee);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(cc.android.supu.R.string.title_consignee);
        loadExtras(getIntent().getExtras());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static ConsigneeActivity_ .ConsigneeIntentBuilder newIntentBuilder(Context context) {
        return new ConsigneeActivity_ .ConsigneeIntentBuilder(context);
    }

    public static ConsigneeActivity_ .ConsigneeIntentBuilder newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new ConsigneeActivity_ .ConsigneeIntentBuilder(fragment);
    }

    public static ConsigneeActivity_ .ConsigneeIntentBuilder intentBuilder(Context context) {
        return newIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the first back press (repeat count 0) calls onBackPressed, and the
        // event is still passed to the parent.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event) ;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullListView = ((PullToRefreshListView) hasViews.findViewById(cc.android.supu.R.id.consignee_list));
        emptyView = hasViews.findViewById(cc.android.supu.R.id.consignee_empty);
        // Each lookup returns null if the layout lacks the id, and its listener is then skipped;
        // initFlingView runs regardless.
        View view_top = hasViews.findViewById(cc.android.supu.R.id.top);
        if (view_top!= null) {
            view_top.setOnClickListener(new ConsigneeTopClickListener(this));
        }
        if (pullListView!= null) {
            pullListView.setOnItemClickListener(new ConsigneeItemClickListener(this));
        }
        initFlingView();
    }

    private void loadExtras(Bundle extras) {
        if (extras!= null) {
            if (extras.containsKey("type")) {
                // With the key absent, type keeps its field default of 0.
                type = extras.getInt("type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the mode when a new Intent replaces the current one.
        loadExtras(newIntent.getExtras());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent runs first; then code 100, used by both the add and detail screens, goes to
        // onNewConsigneeResult, and other codes are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  100 :
                onNewConsigneeResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class ConsigneeIntentBuilder
        extends ActivityIntentBuilder<ConsigneeActivity_ .ConsigneeIntentBuilder>
    {

        private Fragment fragment;

        public ConsigneeIntentBuilder(Context context) {
            super(context, ConsigneeActivity_ .class);
        }

        public ConsigneeIntentBuilder(android.support.v4.app.Fragment fragment) {
            // Needs an attached fragment, since its host activity supplies the Context.
            super(fragment.getActivity(), ConsigneeActivity_ .class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment delivers the result to the fragment's onActivityResult
            // rather than the activity's.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public ConsigneeActivity_ .ConsigneeIntentBuilder withType(int type) {
            return super.extra("type", type);
        }

        /**
         * Same as withType.
         */
        public ConsigneeActivity_ .ConsigneeIntentBuilder consigneeMode(int type) {
            return withType(type);
        }

    }

}
