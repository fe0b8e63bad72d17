/*
 * Subclass of AddressDetailsActivity that carries out the wiring its annotations describe.
 * onCreate injects the "type" and "bean" extras into the inherited fields before super.onCreate.
 * Its setContentView call then triggers onViewChanged, which looks up each view by id, attaches
 * click listeners that forward to onClick and finally calls initViews, so the extras are in place
 * before the form is built. finishAfterDelay runs the parent's version on BackgroundExecutor after
 * 1000 ms. The nested IntentBuilder creates the launch intent with the same extra keys.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ConsigneeBean;

import com.supumall.view.ToggleButton;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressDetailsActivity_
        extends AddressDetailsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Intent keys used by both injectExtras_ and the IntentBuilder; the address being edited
     * travels under "bean".
     */
    public static final String TYPE_EXTRA = "type";
    public static final String BEAN_EXTRA = "bean";
    /**
     * Per-instance notifier through which the setContentView overrides reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then restores
        // the previous one so the registration does not carry over to other screens.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the overridden setContentView, so views are bound and initViews runs only
        // after init_ has injected the extras.
        setContentView(R.layout.activity_address_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView variant notifies after inflation, so the view lookups in onViewChanged
     * see the new hierarchy.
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
     * Entry points for starting the screen; intent(context) is an alias for builder(context).
     */
    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder builder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder builder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return builder(context);
    }

    /**
     * Before API level 5 the framework does not call onBackPressed, so a first, non-repeated back
     * press is forwarded here to keep the drawer-closing behaviour. The event still goes on to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A lookup returns null if the layout lacks that id, and click listeners are attached only to
     * views that were found. initViews is called last, after every field is assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        defaultToggle = ((ToggleButton) hasViews.findViewById(R.id.cb_default));
        rightLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_right));
        detailEdit = ((EditText) hasViews.findViewById(R.id.et_add_detail));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_add_submit));
        zipCodeEdit = ((EditText) hasViews.findViewById(R.id.et_add_code));
        telEdit = ((EditText) hasViews.findViewById(R.id.et_add_tel));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_add_address));
        nameEdit = ((EditText) hasViews.findViewById(R.id.et_add_name));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.et_add_phone));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.view_address));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        if (addressLayout!= null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AddressDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AddressDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        initViews();
    }

    /**
     * A missing key leaves its field unchanged, so without extras type stays 0 (add mode) and
     * consignee stays null.
     */
    private void injectExtras_() {
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("type")) {
                type = args_.getInt("type");
            }
            if (args_.containsKey("bean")) {
                consignee = ((ConsigneeBean) args_.getSerializable("bean"));
            }
        }
    }

    /**
     * Re-reads the extras into the fields when the intent is replaced; the form itself is not
     * rebuilt here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Defers the parent's finishAfterDelay, which calls finish, by 1000 ms on a background task.
     */
    @Override
    public void finishAfterDelay() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 1000, "") {


                @Override
                public void execute() {
                    AddressDetailsActivity_.super.finishAfterDelay();
                }

            }
        );
    }

    /**
     * Builds an intent aimed at this subclass. The fragment constructors keep the fragment so that
     * a result can come back to it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, AddressDetailsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddressDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddressDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, then the context, so
         * onActivityResult reaches whichever object launched the screen.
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

        public AddressDetailsActivity_.IntentBuilder setType(int type) {
            return super.extra("type", type);
        }

        public AddressDetailsActivity_.IntentBuilder setBean(ConsigneeBean bean) {
            return super.extra("bean", bean);
        }

        /**
         * bean, type and withType are plain aliases for setBean and setType.
         */
        public AddressDetailsActivity_.IntentBuilder bean(ConsigneeBean bean) {
            return setBean(bean);
        }

        public AddressDetailsActivity_.IntentBuilder type(int type) {
            return setType(type);
        }

        public AddressDetailsActivity_.IntentBuilder withType(int type) {
            return setType(type);
        }

    }

}
