/*
 * A subclass of GiftApplyActivity that binds the layout's views into the inherited fields,
 * attaches click listeners and routes request code 1 results to onImagePicked. It also runs
 * finishAfterDelay on a background executor and offers a builder that starts the screen from a
 * context or a fragment. In onCreate, this instance registers as a view-change listener while its
 * own notifier is current. The later setContentView then triggers onViewChanged, which fills the
 * fields and finally calls initAfterViews.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftApplyActivity_ extends GiftApplyActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static GiftApplyActivityBuilder with(Fragment fragment) {
        return new GiftApplyActivityBuilder(fragment);
    }

    public static GiftApplyActivityBuilder with(Context context) {
        return new GiftApplyActivityBuilder(context);
    }

    public static GiftApplyActivityBuilder with(android.support.v4.app.Fragment fragment) {
        return new GiftApplyActivityBuilder(fragment);
    }

    public static GiftApplyActivityBuilder intentBuilder(Context context) {
        return with(context);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void finishAfterDelay() {
        // Queues the inherited method with a 1500 ms delay; the inherited body itself only calls
        // finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1500, "") {
            @Override
            public void execute() {
                GiftApplyActivity_.super.finishAfterDelay();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only request code 1 is forwarded, and other
        // codes are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onImagePicked(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for registration and super.onCreate, and the previous
        // one is restored afterwards. The layout is set last, so the view notification reaches
        // this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_gift_apply);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, an unrepeated back press calls onBackPressed, and the event still
        // goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each inherited view field is looked up by id here, after the content view is set.
        remarkEdit = ((EditText) hasViews.findViewById(R.id.gift_remark_edit));
        proofImageView = ((ImageView) hasViews.findViewById(R.id.gift_proof_image));
        nameEdit = ((EditText) hasViews.findViewById(R.id.gift_name_edit));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        pickerLayout = ((RelativeLayout) hasViews.findViewById(R.id.gift_picker_layout));
        addressEdit = ((EditText) hasViews.findViewById(R.id.gift_address_edit));
        couponText = ((TextView) hasViews.findViewById(R.id.coupon_text));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.gift_phone_edit));
        proofEdit = ((EditText) hasViews.findViewById(R.id.gift_proof_edit));
        birthdayEdit = ((EditText) hasViews.findViewById(R.id.gift_birthday_edit));
        drawerContent = ((RelativeLayout) hasViews.findViewById(R.id.drawer_content));
        detailAddressEdit = ((EditText) hasViews.findViewById(R.id.gift_address_detail_edit));
        bannerImage = ((ImageView) hasViews.findViewById(R.id.head_gift_bg));
        {
            View view = hasViews.findViewById(R.id.apply_submit_button);
            // Listeners are attached only to views that exist in the layout, so a missing view
            // skips its listener instead of failing.
            if (view != null) {
                view.setOnClickListener(new SubmitClickListener(this));
            }
        }
        if (proofEdit != null) {
            proofEdit.setOnClickListener(new ProofEditClickListener(this));
        }
        if (proofImageView != null) {
            proofImageView.setOnClickListener(new ProofImageClickListener(this));
        }
        if (addressEdit != null) {
            addressEdit.setOnClickListener(new AddressClickListener(this));
        }
        if (birthdayEdit != null) {
            birthdayEdit.setOnClickListener(new BirthdayClickListener(this));
        }
        // Called last because initViewSizes reads couponText and bannerImage, which must already
        // be assigned.
        initAfterViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners, so whichever one is used, the fields
        // get bound.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    public static class GiftApplyActivityBuilder
        extends ActivityIntentBuilder<GiftApplyActivity_.GiftApplyActivityBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The context constructor launches from that context; the fragment constructors use the
         * fragment's activity as the context.
         */
        public GiftApplyActivityBuilder(Context context) {
            super(context, GiftApplyActivity_.class);
        }

        public GiftApplyActivityBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), GiftApplyActivity_.class);
            fragment_ = fragment;
        }

        public GiftApplyActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GiftApplyActivity_.class);
            fragmentSupport_ = fragment;
        }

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
