/*
 * Subclass of AddAddressActivity that resolves the title string and binds the form views once the
 * content view is set. It also hooks their click and checked listeners to the parent's handlers
 * and routes results for request code 100 to onAddressSelected. onCreate registers this object
 * with a notifier before the layout is set, so each setContentView override can call
 * onViewChanged, which ends with initFlingView. finishLater runs the parent's body on a background
 * executor after 3000 ms. A nested intent builder starts the activity from a Context or a support
 * Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.UISwitchButton;

import com.andreabaccega.widget.FormEditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAddressActivity_
    extends AddAddressActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This class's notifier is current only while super.onCreate runs, so the registration
        // lands on it; the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged and so onViewChanged; the view fields are
        // bound only after this line.
        setContentView(R.layout.add_address);
    }

    private void injectExtras_(Bundle savedInstanceState) {
        // Must run while viewNotifier is current, otherwise notifyViewChanged would have no
        // listener and the view fields would stay null.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        title = getResources().getString(R.string.title_consignee_add);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form notifies, so the views are rebound whichever form is used.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static AddAddressActivity_.AddAddressActivityIntentBuilder intent(Context context) {
        return new AddAddressActivity_.AddAddressActivityIntentBuilder(context);
    }

    public static AddAddressActivity_.AddAddressActivityIntentBuilder intent(Fragment supportFragment) {
        return new AddAddressActivity_.AddAddressActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5, and only on the first back event rather than repeats, is onBackPressed
        // called directly; the key still goes on to the superclass.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameEdit = ((FormEditText) hasViews.findViewById(R.id.add_address__et_name));
        defaultSwitch = ((UISwitchButton) hasViews.findViewById(R.id.add_address_isDefault));
        mobileEdit = ((FormEditText) hasViews.findViewById(R.id.add_address_et_mobile));
        addressEdit = ((FormEditText) hasViews.findViewById(R.id.add_address_et_address));
        regionView = ((TextView) hasViews.findViewById(R.id.add_address_addressId));
        zipCodeEdit = ((FormEditText) hasViews.findViewById(R.id.add_address__et_zipCode));
        telEdit = ((FormEditText) hasViews.findViewById(R.id.add_address__et_tel));
        // The submit button and the region view both go to setContent, which tells them apart by
        // view id. A listener is attached only when the view exists in the layout.
        View view = hasViews.findViewById(R.id.add_address_btn);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View v) {
                    AddAddressActivity_.this.setContent(v);
                }

            }
            );
        }
        if (regionView!= null) {
            regionView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View v) {
                    AddAddressActivity_.this.setContent(v);
                }

            }
            );
        }
        if (defaultSwitch!= null) {
            defaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AddAddressActivity_.this.onDefaultChanged(buttonView, isChecked);
                }

            }
            );
        }
        // Called last because it uses the fields bound above.
        initFlingView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are only passed to the superclass.
        switch (requestCode) {
            case  100 :
                onAddressSelected(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishLater() {
        // The task has empty id and serial strings and a 3000 ms delay. super.finishLater is the
        // parent's body, which calls finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 3000, "") {


            @Override
            public void execute() {
                AddAddressActivity_.super.finishLater();
            }

        }
        );
    }

    public static class AddAddressActivityIntentBuilder
        extends ActivityIntentBuilder<AddAddressActivity_.AddAddressActivityIntentBuilder>
    {

        private Fragment fragment;

        public AddAddressActivityIntentBuilder(Context context) {
            super(context, AddAddressActivity_.class);
        }

        public AddAddressActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddAddressActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder made from a Fragment starts through that fragment so the result is
            // delivered to it; otherwise the base builder's context-based start is used.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}
