/*
 * Subclass of AddressAddActivity that launches and wires the form. It reads type and the
 * ConsigneeBean from the intent extras, inflates activity_address_add, binds each view field,
 * attaches the click and checked-change listeners and then calls afterViews. onCreate installs its
 * own notifier, registers itself and reads extras before super.onCreate, restores the previous
 * notifier, and only then sets the content view, which triggers onViewChanged. finishDelayed posts
 * the parent's finish to the main thread. The nested builder creates the launching intent with the
 * type and consignee extras and starts it from a Context or a fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ConsigneeBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressAddActivity_
    extends AddressAddActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_TYPE = "type";
    /**
     * The consignee is stored under "bean", not "consignee"; the builder's consignee() writes the
     * same key.
     */
    public final static String EXTRA_BEAN = "bean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AddressAddActivityBuilder_ intent(Context context) {
        return new AddressAddActivityBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_address_add);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Absent keys leave the fields as they were, so a first launch without "type" keeps the int
     * default 0, which is add mode.
     */
    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TYPE)) {
                type = extras_.getInt(EXTRA_TYPE);
            }
            if (extras_.containsKey(EXTRA_BEAN)) {
                consignee = ((ConsigneeBean) extras_.getSerializable(EXTRA_BEAN));
            }
        }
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps type and consignee in step with a replacement intent; views
        // already filled by fillForm are not refreshed.
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed only exists from API level 5, so on older levels a first, non-repeated
        // back key is sent there by hand to get the drawer-closing behaviour; the event still
        // reaches super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup runs before listener setup and afterViews, so afterViews can use the
        // fields; a field whose id is missing from the layout stays null.
        defaultCheckBox = ((CheckBox) hasViews.findViewById(R.id.defaultCheckBox));
        addressInfoView = ((TextView) hasViews.findViewById(R.id.addressInfoView));
        mobileInput = ((EditText) hasViews.findViewById(R.id.mobileInput));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawerLayout));
        consigneeInput = ((EditText) hasViews.findViewById(R.id.consigneeInput));
        submitButton = ((Button) hasViews.findViewById(R.id.submitButton));
        drawerPanel = ((RelativeLayout) hasViews.findViewById(R.id.drawerPanel));
        zipCodeInput = ((EditText) hasViews.findViewById(R.id.zipCodeInput));
        addressInput = ((EditText) hasViews.findViewById(R.id.addressInput));
        telInput = ((EditText) hasViews.findViewById(R.id.telInput));
        drawerButton = ((LinearLayout) hasViews.findViewById(R.id.drawerButton));
        // Both buttons share the parent's onClick, which switches on the view id.
        if (drawerButton!= null) {
            drawerButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddressAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (defaultCheckBox!= null) {
            // Attached before afterViews, so the setChecked(true) in fillForm already reaches
            // onDefaultChecked and sets defaultFlag.
            defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddressAddActivity_.this.onDefaultChecked(compoundButton, isChecked);
                }

            }
            );
        }
        // Runs last, after every field and listener is set.
        afterViews();
    }

    public static AddressAddActivityBuilder_ intent(Fragment fragment) {
        return new AddressAddActivityBuilder_(fragment);
    }

    public static AddressAddActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddressAddActivityBuilder_(supportFragment);
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread calls
     * finishDelayed.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void finishDelayed() {
        // Matches the 2000 ms in the parent's @UiThread. The parent's finish runs on the UI
        // thread after the delay.
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                // super.finishDelayed() runs the parent's finish and transition; calling
                // finishDelayed() here would post again and never finish.
                AddressAddActivity_.super.finishDelayed();
            }
        }, 2000L);
    }

    public static class AddressAddActivityBuilder_
        extends ActivityIntentBuilder<AddressAddActivity_.AddressAddActivityBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public AddressAddActivityBuilder_(android.content.Context context) {
            super(context, AddressAddActivity_.class);
        }

        public AddressAddActivityBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AddressAddActivity_.class);
            fragment_ = fragment;
        }

        public AddressAddActivityBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddressAddActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes priority, then the framework fragment, then the Context;
            // starting through a fragment delivers the result to that fragment's onActivityResult.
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

        /**
         * 0 opens the empty add form and 1 the edit form. The edit form also needs consignee()
         * set, because fillForm reads it.
         */
        public AddressAddActivity_.AddressAddActivityBuilder_ type(int type) {
            return super.extra(EXTRA_TYPE, type);
        }

        public AddressAddActivity_.AddressAddActivityBuilder_ consignee(ConsigneeBean consignee) {
            return super.extra(EXTRA_BEAN, consignee);
        }

    }
}
