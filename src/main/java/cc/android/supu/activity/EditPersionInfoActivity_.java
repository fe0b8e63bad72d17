/*
 * Extends EditPersionInfoActivity with view binding, click wiring, extra injection and an intent
 * builder. onCreate injects the "type" extra into editType before the base onCreate runs. Setting
 * the layout then makes the per-instance notifier call onViewChanged, which binds the five views,
 * attaches click listeners and runs initViews. setIntent re-reads the extra. The nested builder
 * stores the type and starts the activity from a context, a platform fragment or a support
 * fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPersionInfoActivity_ extends EditPersionInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key that withType writes and injectExtras_ reads with getInt. When the key is missing,
     * editType keeps its value, 0 by default.
     */
    public final static String EXTRA_TYPE = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's notifier while init_ registers the
        // listener, then the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged and then initViews, so
        // editType is already injected when the views are set up.
        setContentView(cc.android.supu.R.layout.activity_editpersinfo);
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

    public static EditPersionInfoActivityBuilder intent(Context context) {
        return new EditPersionInfoActivityBuilder(context);
    }

    public static EditPersionInfoActivityBuilder intent(android.app.Fragment fragment) {
        return new EditPersionInfoActivityBuilder(fragment);
    }

    public static EditPersionInfoActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new EditPersionInfoActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Below SDK 5 the framework does not call onBackPressed on its own, so a first,
                // non-repeated back press calls it here before super handles the event.
                if ((SdkVersionHelper.getSdkInt()< 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields are assigned before initViews runs, because loadUserInfo uses
        // headLayout, headImage, babyBirthdayText and nicknameEdit.
        nicknameEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.info_nickname));
        parentLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_parent));
        headLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_head));
        babyBirthdayText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.info_babybirthday));
        headImage = ((SimpleDraweeView) hasViews.findViewById(cc.android.supu.R.id.img_head));
        View view_ = hasViews.findViewById(cc.android.supu.R.id.btn_submit);
        // Each listener is attached only if its view exists in the layout. The three views match
        // the ids listed in the base class's @Click.
        if (view_!= null) {
            view_.setOnClickListener(new EditPersonSubmitClickListener(this));
        }
        if (headLayout!= null) {
            headLayout.setOnClickListener(new EditPersonHeadClickListener(this));
        }
        if (babyBirthdayText!= null) {
            babyBirthdayText.setOnClickListener(new EditPersonBirthdayClickListener(this));
        }
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TYPE)) {
                // getInt returns 0 if the stored value is not an int.
                editType = extras_.getInt(EXTRA_TYPE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injection updates editType but does not rerun initViews. The menu, which reads
        // editType, is built from whatever value it holds when it is created.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class EditPersionInfoActivityBuilder
        extends ActivityIntentBuilder<EditPersionInfoActivity_.EditPersionInfoActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EditPersionInfoActivityBuilder(Context context) {
            super(context, EditPersionInfoActivity_.class);
        }

        public EditPersionInfoActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), EditPersionInfoActivity_.class);
            this.fragment = fragment;
        }

        public EditPersionInfoActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditPersionInfoActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment, then the context, so
            // the result returns to whoever started the activity.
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

        public EditPersionInfoActivity_.EditPersionInfoActivityBuilder withType(int type) {
            return super.extra(EXTRA_TYPE, type);
        }

        /**
         * Alias of withType; both write the same extra.
         */
        public EditPersionInfoActivity_.EditPersionInfoActivityBuilder type(int type) {
            return withType(type);
        }

    }

}
