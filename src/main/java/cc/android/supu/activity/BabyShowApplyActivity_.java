/*
 * Adds extra injection, view binding, click routing, a delayed finish and a launch builder to
 * BabyShowApplyActivity. init_ registers with this instance's notifier and copies the babyShow and
 * babyDetails extras into fields before super.onCreate, so the superclass already sees them.
 * Setting the layout then fires onViewChanged. That call binds the rows, images, check boxes,
 * inputs and texts, sends clicks from up to twenty views to handleClick, and finally calls
 * afterViews. IntentBuilder_ writes the same two extra keys that injectExtras_ reads.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BabyDetailsBean;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.view.MyListView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BabyShowApplyActivity_
    extends BabyShowApplyActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Key shared by injectExtras_ and IntentBuilder_.babyShow. Changing it on one side only would
     * leave babyShow unset when the screen opens.
     */
    public final static String BABY_SHOW_EXTRA = "babyShow";
    /**
     * Key for the details bean, paired the same way with IntentBuilder_.babyDetails.
     */
    public final static String BABY_DETAILS_EXTRA = "babyDetails";
    /**
     * Notifier owned by this instance; only listeners registered while it is current are told when
     * this activity's content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Order matters. First the notifier is installed, then init_ registers and injects extras,
     * then the superclass is created. The previous notifier is restored next, and the layout is
     * set last, which triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_baby_show_apply);
    }

    /**
     * Extras are injected here, before super.onCreate, so the superclass's onCreate can already
     * read babyShow and babyDetails.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every setContentView overload notifies after the superclass attaches the views. Calling one
     * again rebinds all fields, adds fresh listeners and reruns afterViews.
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

    public static BabyShowApplyActivity_.IntentBuilder_ intent(Context context) {
        return new BabyShowApplyActivity_.IntentBuilder_(context);
    }

    public static BabyShowApplyActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BabyShowApplyActivity_.IntentBuilder_(fragment);
    }

    public static BabyShowApplyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BabyShowApplyActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Below SDK 5 a first, non-repeated Back press goes to onBackPressed here and then on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lookup casts to the field's declared type, so a view of another class under one of
     * these ids throws ClassCastException. A missing id leaves the field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        motherRow = ((LinearLayout) hasViews.findViewById(R.id.motherRow));
        motherBirthdayRow = ((LinearLayout) hasViews.findViewById(R.id.motherBirthdayRow));
        expBirthdayRow = ((LinearLayout) hasViews.findViewById(R.id.expBirthdayRow));
        motherJobRow = ((LinearLayout) hasViews.findViewById(R.id.motherJobRow));
        motherConstellationRow = ((LinearLayout) hasViews.findViewById(R.id.motherConstellationRow));
        addressRow = ((LinearLayout) hasViews.findViewById(R.id.addressRow));
        fatherRow = ((LinearLayout) hasViews.findViewById(R.id.fatherRow));
        fatherNameRow = ((LinearLayout) hasViews.findViewById(R.id.fatherNameRow));
        babyNameRow = ((LinearLayout) hasViews.findViewById(R.id.babyNameRow));
        rejectReasonRow = ((LinearLayout) hasViews.findViewById(R.id.rejectReasonRow));
        drawerPanel = ((RelativeLayout) hasViews.findViewById(R.id.drawerPanel));
        image1 = ((SimpleDraweeView) hasViews.findViewById(R.id.image1));
        image2 = ((SimpleDraweeView) hasViews.findViewById(R.id.image2));
        image3 = ((SimpleDraweeView) hasViews.findViewById(R.id.image3));
        boyCheck1 = ((CheckBox) hasViews.findViewById(R.id.boyCheck1));
        girlCheck1 = ((CheckBox) hasViews.findViewById(R.id.girlCheck1));
        pregnantCheck1 = ((CheckBox) hasViews.findViewById(R.id.pregnantCheck1));
        boyCheck2 = ((CheckBox) hasViews.findViewById(R.id.boyCheck2));
        girlCheck2 = ((CheckBox) hasViews.findViewById(R.id.girlCheck2));
        pregnantCheck2 = ((CheckBox) hasViews.findViewById(R.id.pregnantCheck2));
        addressList = ((MyListView) hasViews.findViewById(R.id.addressList));
        motherNameInput = ((EditText) hasViews.findViewById(R.id.motherNameInput));
        motherJobInput = ((EditText) hasViews.findViewById(R.id.motherJobInput));
        fatherNameInput = ((EditText) hasViews.findViewById(R.id.fatherNameInput));
        babyNameInput = ((EditText) hasViews.findViewById(R.id.babyNameInput));
        applyMarkInput = ((EditText) hasViews.findViewById(R.id.applyMarkInput));
        littleBabyNameInput = ((EditText) hasViews.findViewById(R.id.littleBabyNameInput));
        modelMotherBirthdayText = ((TextView) hasViews.findViewById(R.id.modelMotherBirthdayText));
        babyConstellationText = ((TextView) hasViews.findViewById(R.id.babyConstellationText));
        expBirthdayText = ((TextView) hasViews.findViewById(R.id.expBirthdayText));
        babyBirthdayText = ((TextView) hasViews.findViewById(R.id.babyBirthdayText));
        motherBirthdayText = ((TextView) hasViews.findViewById(R.id.motherBirthdayText));
        motherConstellationText = ((TextView) hasViews.findViewById(R.id.motherConstellationText));
        wordCountText = ((TextView) hasViews.findViewById(R.id.wordCountText));
        addressText = ((TextView) hasViews.findViewById(R.id.addressText));
        littleBabyBirthdayText = ((TextView) hasViews.findViewById(R.id.littleBabyBirthdayText));
        littleBabyConstellationText = ((TextView) hasViews.findViewById(R.id.littleBabyConstellationText));
        // The cast to View always succeeds, so these two fields accept any view class placed under
        // their ids.
        anchorView = ((View) hasViews.findViewById(R.id.anchorView));
        shadeView = ((View) hasViews.findViewById(R.id.shadeView));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.drawerLayout));
        {
            // Every listener set below forwards to the single handleClick, which receives the
            // clicked view and must tell the views apart from it. The null checks skip any view
            // the layout lacks.
            View view = hasViews.findViewById(R.id.rl_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_right);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            // The boy, girl and pregnant views come as a _1 set here and a _2 set below, all
            // routed the same way. The check boxes bound above are separate fields and get no
            // listener here.
            View view = hasViews.findViewById(R.id.ll_boy_1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_girl_1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_pregnant_1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_boy_2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_girl_2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_pregnant_2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            // The tv_mother_xz, tv_mother_date, tv_baby_xz and birthday text views are clickable
            // too and share the same handler.
            View view = hasViews.findViewById(R.id.tv_mother_xz);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_mother_date);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_baby_xz_1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_baby_birthday_1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_baby_xz_2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_baby_birthday_2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_mother_birthday);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            // Clicks on img_1 to img_3 also go to handleClick. The SimpleDraweeView fields image1
            // to image3 are looked up under different ids and get no listener.
            View view = hasViews.findViewById(R.id.img_1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.img_2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.img_3);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            // Both rl_address and ll_add_address lead into the same handler, so handleClick
            // decides what each one does.
            View view = hasViews.findViewById(R.id.rl_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_add_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BabyShowApplyActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        // afterViews runs last, after every field is bound and every listener is set, so it can
        // rely on all the bindings above.
        afterViews();
    }

    /**
     * With no extras bundle nothing changes. An absent key leaves its field as it was, so an
     * intent without that key keeps the earlier value. A present key holding an object of another
     * class throws ClassCastException at the cast.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BABY_SHOW_EXTRA)) {
                this.babyShow = ((BabyShowBean) extras_.getSerializable(BABY_SHOW_EXTRA));
            }
            if (extras_.containsKey(BABY_DETAILS_EXTRA)) {
                this.babyDetails = ((BabyDetailsBean) extras_.getSerializable(BABY_DETAILS_EXTRA));
            }
        }
    }

    /**
     * Re-reads both extras each time the intent is replaced. Views are not rebound and afterViews
     * does not rerun, so only the two fields change.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Runs the superclass's finishDelayed on a background thread after 1000 ms. A throwable from
     * it is passed to the default uncaught exception handler for the current thread.
     */
    @Override
    public void finishDelayed() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                try {
                    BabyShowApplyActivity_.super.finishDelayed();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the launch intent and fills the two extras. The fragment variants keep their fragment
     * so that a for-result launch reports back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BabyShowApplyActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BabyShowApplyActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and remembers the fragment for
         * startForResult.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BabyShowApplyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BabyShowApplyActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment is used first, then the platform fragment, so onActivityResult
         * fires in the fragment that launched the screen. With neither, the base builder starts it
         * from its context.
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

        /**
         * Stores the bean as a Serializable under BABY_SHOW_EXTRA. Passing null still adds the
         * key, so injectExtras_ would then set babyShow to null.
         */
        public BabyShowApplyActivity_.IntentBuilder_ babyShow(BabyShowBean babyShow) {
            return super.extra(BABY_SHOW_EXTRA, ((Serializable) babyShow));
        }

        /**
         * Stores the bean under BABY_DETAILS_EXTRA. As with babyShow, a null argument still
         * creates the key, and injectExtras_ then assigns null.
         */
        public BabyShowApplyActivity_.IntentBuilder_ babyDetails(BabyDetailsBean babyDetails) {
            return super.extra(BABY_DETAILS_EXTRA, ((Serializable) babyDetails));
        }

    }

}
