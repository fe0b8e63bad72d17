/*
 * Adds view lookup, click wiring and reading of the detail extra to MCRegInfoActivity. onCreate
 * registers this activity on a private notifier and reads detail before the parent's onCreate,
 * then restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which fills the view fields, gives each clickable view its own listener object and finally calls
 * initViews. setIntent reads detail again, and IntentBuilder_ writes it under the same key.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.MCDetailBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, the four clicks and the detail extra for MCRegInfoActivity; start it through
 * intent(..).detail(..).
 */
public final class MCRegInfoActivity_ extends MCRegInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * The key used both by IntentBuilder_.detail when writing and by injectExtras_ when reading.
     */
    public static final String DETAIL_EXTRA = "detail";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reads detail before super.onCreate, so the parent can already use it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged and, through it, initViews; none of the view fields are
        // set before this line.
        setContentView(R.layout.activity_mc_reg_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static MCRegInfoActivity_.IntentBuilder_ intent(Context context) {
        return new MCRegInfoActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawer_layout));
        rightView = ((RelativeLayout) hasViews.findViewById(R.id.view_right));
        sessionView = ((TextView) hasViews.findViewById(R.id.nextSessionText));
        nameEdit = ((EditText) hasViews.findViewById(R.id.et_name));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.phoneEdit));
        numberEdit = ((EditText) hasViews.findViewById(R.id.et_number));
        birthdayText = ((TextView) hasViews.findViewById(R.id.et_birthday));
        areaText = ((TextView) hasViews.findViewById(R.id.tv_add_address));
        addressEdit = ((EditText) hasViews.findViewById(R.id.et_add_detail));
        sexGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_sex));
        // Each listener is attached only when its view exists in the layout, so a missing id is
        // skipped and does not fail.
        if (sessionView != null) {
            sessionView.setOnClickListener(new RegInfoSessionClickListener(this));
        }
        if (birthdayText != null) {
            birthdayText.setOnClickListener(new RegInfoBirthdayClickListener(this));
        }
        if (areaText != null) {
            areaText.setOnClickListener(new RegInfoAreaClickListener(this));
        }
        // The submit button is looked up only to attach its listener; no field keeps it.
        View view_btnSubmit = hasViews.findViewById(R.id.btn_submit);
        if (view_btnSubmit != null) {
            view_btnSubmit.setOnClickListener(new RegInfoSubmitClickListener(this));
        }
        // Runs after every field and listener is in place, because initViews uses sexGroup and
        // drawerLayout straight away.
        initViews();
    }

    private void injectExtras_() {
        // With no extras or no "detail" key, detail keeps its previous value, which can be null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(DETAIL_EXTRA)) {
                // The cast fails with ClassCastException if the stored value is some other
                // Serializable type.
                detail = ((MCDetailBean) extras_.getSerializable(DETAIL_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent only refreshes detail; scheduleDialog keeps the schedules it was built
        // with.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MCRegInfoActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MCRegInfoActivity_.class);
        }

        public MCRegInfoActivity_.IntentBuilder_ detail(MCDetailBean detail) {
            // Stored as a Serializable extra, which injectExtras_ reads back with getSerializable.
            return super.extra(DETAIL_EXTRA, detail);
        }
    }
}
