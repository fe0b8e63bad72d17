/*
 * Subclass of PCServiceActivity that binds the layout's views into the parent's fields, attaches
 * click handlers and launches the activity through a nested intent builder. onCreate swaps in its
 * own notifier as the current one, registers itself, runs the parent's onCreate, restores the
 * previous notifier and only then sets the layout. Setting any content view fires onViewChanged,
 * which binds the views and ends by calling setupViews. Results with request code 100 go to
 * handleResult. The builder starts the activity from a support fragment, a framework fragment or a
 * plain context, whichever it was built with.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.MyListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceActivity_
    extends PCServiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Each setContentView overload calls notifyViewChanged on it, and that
     * call is what runs onViewChanged after a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The static register call below adds listeners to whichever notifier is current, so this
        // swap must come first. The returned notifier is put back after super.onCreate so this one
        // does not stay current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pc_service);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies only after super has installed the views, so findViewById in
     * onViewChanged sees the new layout. Calling any overload again rebinds the fields and runs
     * setupViews again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each factory only wraps a builder constructor, and intent(Context) below is an alias for
     * this Context form.
     */
    public static PCServiceActivity_.PCServiceActivityIntentBuilder createIntentBuilder(Context context) {
        return new PCServiceActivity_.PCServiceActivityIntentBuilder(context);
    }

    public static PCServiceActivity_.PCServiceActivityIntentBuilder createIntentBuilder(android.app.Fragment fragment) {
        return new PCServiceActivity_.PCServiceActivityIntentBuilder(fragment);
    }

    public static PCServiceActivity_.PCServiceActivityIntentBuilder createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new PCServiceActivity_.PCServiceActivityIntentBuilder(fragment);
    }

    public static PCServiceActivity_.PCServiceActivityIntentBuilder intent(Context context) {
        return createIntentBuilder(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Activity.onBackPressed is dispatched by the platform only from API level 5. On lower
        // levels the first back key-down, with repeat count 0, calls it here, and the event still
        // goes to super either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id and stored in fields of PCServiceActivity, so they are rebound
        // each time a content view is set.
        serviceList = ((MyListView) hasViews.findViewById(R.id.rv_service));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        brandList = ((RecyclerView) hasViews.findViewById(R.id.rv_brand));
        View view_tv_1 = hasViews.findViewById(R.id.tv_1);
        // A listener is attached only if its view exists in the current layout, so a missing id is
        // skipped rather than failing. All eight targets (the six tv_ views, rl_back and
        // addressText) share handleClick, which receives the clicked view as its only argument.
        if (view_tv_1!= null) {
            view_tv_1 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_tv_2 = hasViews.findViewById(R.id.tv_2);
        if (view_tv_2!= null) {
            view_tv_2 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_tv_3 = hasViews.findViewById(R.id.tv_3);
        if (view_tv_3!= null) {
            view_tv_3 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_tv_4 = hasViews.findViewById(R.id.tv_4);
        if (view_tv_4 != null) {
            view_tv_4 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_tv_5 = hasViews.findViewById(R.id.tv_5);
        if (view_tv_5 != null) {
            view_tv_5 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_tv_6 = hasViews.findViewById(R.id.tv_6);
        if (view_tv_6 != null) {
            view_tv_6 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_rl_back = hasViews.findViewById(R.id.rl_back);
        if (view_rl_back != null) {
            view_rl_back .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        // addressText was bound above, so this null check also covers a layout without tv_address.
        if (addressText != null) {
            addressText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PCServiceActivity_.this.handleClick(view);
                }

            }
            );
        }
        // setupViews runs last so it can rely on every field and listener above being in place.
        setupViews();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first for every code. Only request code 100 reaches handleResult, and any
        // other code is ignored here.
        switch (requestCode) {
            case  100 :
                handleResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class PCServiceActivityIntentBuilder
        extends ActivityIntentBuilder<PCServiceActivity_.PCServiceActivityIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public PCServiceActivityIntentBuilder(Context context) {
            super(context, PCServiceActivity_.class);
        }

        public PCServiceActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceActivity_.class);
            fragment_ = fragment;
        }

        public PCServiceActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        public void startForResult(int requestCode) {
            // The support fragment is checked before the framework fragment, and the context-based
            // start is the fallback. The result therefore comes back to whichever fragment was
            // given to the builder, or to the launching context if none was.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
