/*
 * Subclass that wires the annotated gift activity at runtime. During onCreate it registers itself
 * with its own OnViewChangedNotifier, and each setContentView call then fires onViewChanged, which
 * looks up the views, attaches click listeners and calls initViews. finishDelayed is replaced by a
 * delayed task on BackgroundExecutor that ends in superFinishDelayed. IntentBuilder starts the
 * activity from a context, a framework fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PregnantMotherGiftActivity_
    extends PregnantMotherGiftActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onCreate makes it the current one only while registering, so the view
     * callbacks reach this activity.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    // Lets the background task run the superclass implementation.
    static void callSuperFinishDelayed(PregnantMotherGiftActivity_ activity) {
        activity.superFinishDelayed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and restoring it afterwards
        // limits the swap to this onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, so views are bound and initViews runs
        // from here.
        setContentView(cc.android.supu.R.layout.activity_pregnantmother_gift);
    }

    private void registerListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After each layout change the views are looked up again and initViews runs again.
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

    public static PregnantMotherGiftActivity_ .IntentBuilder createIntent(Context context) {
        return new PregnantMotherGiftActivity_ .IntentBuilder(context);
    }

    public static PregnantMotherGiftActivity_ .IntentBuilder createIntent(android.app.Fragment fragment) {
        return new PregnantMotherGiftActivity_ .IntentBuilder(fragment);
    }

    public static PregnantMotherGiftActivity_ .IntentBuilder createIntent(android.support.v4.app.Fragment supportFragment) {
        return new PregnantMotherGiftActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not route the back key to onBackPressed, so it is
        // forwarded here on the first key-down; repeats are ignored.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the layout, and the field then stays
        // null.
        rightView = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.view_right));
        giftImage = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.gift_image));
        birthCodeEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_brithCode));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(cc.android.supu.R.id.drawer_layout));
        birthdayEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_brithday));
        mobileEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_mobile));
        addressEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_address));
        bannerImage = ((ImageView) hasViews.findViewById(cc.android.supu.R.id.img_banner));
        remarkText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_remark));
        nameEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_name));
        imageContainer = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rr_image));
        detailsEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_details));
        imageEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.et_image));
        View view_btn_submit = hasViews.findViewById(cc.android.supu.R.id.btn_submit);
        // Listeners are attached only to views that were found, so absent ids are skipped.
        if (view_btn_submit != null) {
            view_btn_submit.setOnClickListener(new PregnantMotherGiftClickListener(this));
        }
        if (imageEdit != null) {
            imageEdit.setOnClickListener(new PregnantMotherGiftImageEditClickListener(this));
        }
        if (giftImage != null) {
            giftImage.setOnClickListener(new PregnantMotherGiftGiftImageClickListener(this));
        }
        if (addressEdit != null) {
            addressEdit.setOnClickListener(new PregnantMotherGiftAddressEditClickListener(this));
        }
        if (birthdayEdit != null) {
            birthdayEdit.setOnClickListener(new PregnantMotherGiftBirthdayEditClickListener(this));
        }
        // initViews comes last because setupViews reads the fields bound above.
        initViews();
    }

    @Override
    public void finishDelayed() {
        // The 1000 ms delay matches the @Background delay on the parent method; this call returns
        // at once without finishing.
        BackgroundExecutor.execute(new PregnantMotherGiftBackgroundTask(this, "", 1000, ""));
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PregnantMotherGiftActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PregnantMotherGiftActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so startForResult
            // can deliver the result to it.
            super(fragment.getActivity(), PregnantMotherGiftActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PregnantMotherGiftActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, and otherwise starts
            // from the context; the result returns to whichever one started the activity.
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

    }

    /**
     * Calls the parent body directly; calling finishDelayed here would reach the override again
     * and schedule another task instead of finishing.
     */
    void superFinishDelayed() {
        super.finishDelayed();
    }

}
