/*
 * Subclass of AddEaidActivity that handles the activity's setup. It reads the serialized
 * ToEaidBaseBean from the launching intent into toEaidInfo, inflates activity_add_eaid, binds the
 * layout's views into the parent's fields and then calls the parent's init(). Setup runs in a
 * fixed order: onCreate installs its own OnViewChangedNotifier, registers itself and reads extras
 * before super.onCreate, restores the previous notifier, and then sets the content view, whose
 * notification drives onViewChanged. The nested builder creates the launching intent from a
 * Context or either kind of Fragment, and closeDelayed defers the parent's close by 500 ms on
 * BackgroundExecutor.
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
import android.widget.RatingBar;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ToEaidBaseBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddEaidActivity_
    extends AddEaidActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extras key from which the ToEaidBaseBean is read; a launcher must put the bean under this
     * exact key, or toEaidInfo keeps its previous value.
     */
    public final static String EXTRA_BEAN = "bean";
    /**
     * Per-instance notifier; each setContentView override fires it, so onViewChanged runs every
     * time the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AddEaidActivityBuilder_ intent(Context context) {
        return new AddEaidActivityBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views exist only from here on, after the parent's onCreate; the override below then
        // triggers onViewChanged, which binds the views and calls init().
        setContentView(R.layout.activity_add_eaid);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setupCommentInput();
    }

    /**
     * Extras are optional: with no extras or no bean key, toEaidInfo keeps its previous value.
     * This is also called from setIntent, so a replacement intent refreshes the bean.
     */
    private void setupCommentInput() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_BEAN)) {
                toEaidInfo= ((ToEaidBaseBean) extras_.getSerializable(EXTRA_BEAN));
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
        setupCommentInput();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed only exists from API level 5, so on older levels a first, non-repeated
        // back key is routed there by hand; the event still goes on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, and only the back layout's click
        // listener is guarded against that.
        goodsImage = ((SimpleDraweeView) hasViews.findViewById(R.id.goodsImage));
        orderSnView = ((TextView) hasViews.findViewById(R.id.orderSnView));
        goodsNameView = ((TextView) hasViews.findViewById(R.id.goodsNameView));
        goodsRatingBar = ((RatingBar) hasViews.findViewById(R.id.goodsRatingBar));
        purchaseTimeView = ((TextView) hasViews.findViewById(R.id.purchaseTimeView));
        deliveryRatingBar = ((RatingBar) hasViews.findViewById(R.id.deliveryRatingBar));
        commentEdit = ((EditText) hasViews.findViewById(R.id.commentEdit));
        serviceRatingBar = ((RatingBar) hasViews.findViewById(R.id.serviceRatingBar));
        {
            View view = hasViews.findViewById(R.id.backLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddEaidActivity_.this.onBackPressed();
                    }

                }
                );
            }
        }
        // init() runs after every field above is bound, so the parent can use the views there.
        init();
    }

    public static AddEaidActivityBuilder_ intent(Fragment fragment) {
        return new AddEaidActivityBuilder_(fragment);
    }

    public static AddEaidActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddEaidActivityBuilder_(supportFragment);
    }

    @Override
    public void closeDelayed() {
        // Schedules the parent's closeDelayed as a BackgroundExecutor task with a 500 ms delay
        // instead of running it on the calling thread.
        BackgroundExecutor.execute(new AddEaidDelayedFinishTask("", 500, ""));
    }

    private class AddEaidDelayedFinishTask
        extends BackgroundExecutor.Task
    {


        private AddEaidDelayedFinishTask(String id, int delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            // Calls the parent's implementation directly; calling closeDelayed() here would reach
            // this override again and schedule another task.
            AddEaidActivity_.super.closeDelayed();
        }

    }

    public static class AddEaidActivityBuilder_
        extends ActivityIntentBuilder<AddEaidActivity_.AddEaidActivityBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public AddEaidActivityBuilder_(android.content.Context context) {
            super(context, AddEaidActivity_.class);
        }

        public AddEaidActivityBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AddEaidActivity_.class);
            fragment_ = fragment;
        }

        public AddEaidActivityBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddEaidActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment wins over the framework fragment, and the Context path is the
            // fallback, so the result returns to whichever fragment built the intent.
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
