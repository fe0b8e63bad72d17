/*
 * Sets up ConsigneeDetailActivity before and after the parent's own setup. Before the parent's
 * onCreate it loads the title string and copies the ConsigneeBean extra into consignee. After that
 * it sets the consignee_detail layout. Every setContentView fires a shared notifier, and
 * onViewChanged then binds the form fields, attaches the click and checked listeners, and calls
 * initFlingView. The nested builder creates intents that carry the bean. finishDelayed is routed
 * through a background task instead of reaching the parent directly.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.view.UISwitchButton;

import com.andreabaccega.widget.FormEditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsigneeDetailActivity_
        extends ConsigneeDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the ConsigneeBean. withBean writes under this key and fillForm reads it, so
     * both sides must use this constant.
     */
    public static final String EXTRA_BEAN = "bean";

    /**
     * Owned by this instance. Each setContentView override fires it, so onViewChanged runs after
     * every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Lets the delayed task run the parent's finishDelayed()
    static void callSuperFinishDelayed(ConsigneeDetailActivity_ activity) {
        activity.superFinishDelayed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so title and consignee are already filled when the parent's onCreate
        // executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. This override triggers onViewChanged through the
        // notifier field, not through the global one.
        setContentView(cc.android.supu.R.layout.consignee_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(cc.android.supu.R.string.title_consignee_detail);
        fillForm();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView, so the findViewById calls in onViewChanged see
        // the new view tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConsigneeDetailActivity_.ConsigneeDetailIntentBuilder intent(Context context) {
        return new ConsigneeDetailActivity_.ConsigneeDetailIntentBuilder(context);
    }

    public static ConsigneeDetailActivity_.ConsigneeDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ConsigneeDetailActivity_.ConsigneeDetailIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from SDK 5 on, so older systems call it here on the first
        // press (repeat count 0). The key event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id. The listeners below are attached
        // only to views that were found.
        mobileEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.consignee__et_mobile));
        telEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.consignee__et_tel));
        isDefaultSwitch = ((UISwitchButton) hasViews.findViewById(cc.android.supu.R.id.consignee_isDefault));
        zipCodeEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.consignee__et_zipCode));
        addressText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.consignee_addressId));
        nameEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.consignee__et_name));
        addressEdit = ((FormEditText) hasViews.findViewById(cc.android.supu.R.id.consignee_et_address));
        if (addressText != null) {
            addressText.setOnClickListener(new ConsigneeAddressClickListener(this));
        }

        View view_del = hasViews.findViewById(cc.android.supu.R.id.consignee_del);

        if (view_del != null) {
            view_del.setOnClickListener(new ConsigneeDeleteClickListener(this));
        }

        View view_submit = hasViews.findViewById(cc.android.supu.R.id.consignee_submit);

        if (view_submit != null) {
            view_submit.setOnClickListener(new ConsigneeSubmitClickListener(this));
        }

        if (isDefaultSwitch != null) {
            isDefaultSwitch.setOnCheckedChangeListener(new ConsigneeDefaultCheckedChangeListener(this));
        }
        // Runs last, after every field above has been bound.
        initFlingView();
    }

    private void fillForm() {
        Bundle extras = getIntent().getExtras();
        // Replaces consignee only when the key is present. Missing extras leave the current value
        // untouched.
        if (extras!= null &&extras.containsKey(EXTRA_BEAN)) {
            consignee = ((ConsigneeBean)extras.getSerializable(EXTRA_BEAN));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again after super, so getIntent already returns the new intent and its
        // bean replaces consignee.
        super.setIntent(newIntent);
        fillForm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 100 is forwarded, together with the result code and data. Other
            // codes end after super handles them.
            case 100:
                onAddressSelected(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class ConsigneeDetailIntentBuilder
            extends ActivityIntentBuilder<ConsigneeDetailActivity_.ConsigneeDetailIntentBuilder> {

        private Fragment fragment_;

        public ConsigneeDetailIntentBuilder(Context context) {
            super(context, ConsigneeDetailActivity_.class);
        }

        public ConsigneeDetailIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so startForResult
            // can deliver the result to it.
            super(fragment.getActivity(), ConsigneeDetailActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the result arrives in the fragment's onActivityResult. Without one,
            // the base builder starts the activity from the context.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        public ConsigneeDetailActivity_.ConsigneeDetailIntentBuilder withBean(ConsigneeBean bean) {
            return super.extra(EXTRA_BEAN, bean);
        }

        /**
         * Same as withBean, under the same extra key.
         */
        public ConsigneeDetailActivity_.ConsigneeDetailIntentBuilder withConsignee(ConsigneeBean bean) {
            return withBean(bean);
        }

    }

    @Override
    public void finishDelayed() {
        // Schedules a ConsigneeFinishDelayedTask on BackgroundExecutor instead of finishing here.
        // The parent's version is reached through callSuperFinishDelayed and superFinishDelayed.
        BackgroundExecutor.execute(new ConsigneeFinishDelayedTask(this, "",3000,""));
    }

    /**
     * Private bridge to the parent's finishDelayed, because a super call cannot be made from
     * another class.
     */
    private void superFinishDelayed() {
        super.finishDelayed();
    }

}
