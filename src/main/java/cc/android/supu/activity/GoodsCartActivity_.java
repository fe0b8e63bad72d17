/*
 * Supplies what GoodsCartActivity's annotations declare: it binds the view fields, routes clicks
 * to handleClick and offers intent builders for starting the screen. onCreate installs its own
 * notifier around registration and super.onCreate, then calls setContentView. Every setContentView
 * overload notifies the listener, whose onViewChanged looks up the views and calls initViews last.
 * That order means the fields are set before setupViews uses them. runInBackground is moved onto
 * BackgroundExecutor.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsCartActivity_
    extends GoodsCartActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each factory starts from a different host; with a fragment host, startForResult delivers the
     * result to that fragment.
     */
    public static GoodsCartActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new GoodsCartActivityIntentBuilder(fragment);
    }

    public static GoodsCartActivityIntentBuilder intentBuilder(Context context) {
        return new GoodsCartActivityIntentBuilder(context);
    }

    public static GoodsCartActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new GoodsCartActivityIntentBuilder(supportFragment);
    }

    /**
     * Alias of intentBuilder(Context).
     */
    public static GoodsCartActivityIntentBuilder intent(Context context) {
        return intentBuilder(context);
    }

    /**
     * Registers with whichever notifier is current; onCreate calls this while viewChangedNotifier_
     * is installed, so that notifier later calls onViewChanged.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void runInBackground() {
        // Runs the inherited body through BackgroundExecutor instead of on the caller's thread, so
        // code in it must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {


            @Override
            public void execute() {
                GoodsCartActivity_.super.runInBackground();
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier around init_ and super.onCreate sends the registration to it;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating the layout triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_goods_cart);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a non-repeated back key is passed to onBackPressed by hand; both branches
        // still return the superclass result.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id; the listener blocks below check for
        // that, but these plain assignments do not.
        cartList = ((RecyclerView) hasViews.findViewById(R.id.cart_list));
        checkoutButton = ((Button) hasViews.findViewById(R.id.checkout_button));
        selectAllCheckBox = ((CheckBox) hasViews.findViewById(R.id.checkbox_select_all));
        emptyCartLayout = ((RelativeLayout) hasViews.findViewById(R.id.empty_cart_layout));
        discountText = ((TextView) hasViews.findViewById(R.id.discount_text_view));
        networkErrorLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_network_error));
        totalText = ((TextView) hasViews.findViewById(R.id.total_text_view));
        dataErrorLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_data_error));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_loading));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.refresh_layout));
        bottomBar = ((RelativeLayout) hasViews.findViewById(R.id.bottom_bar));
        {
            // The home view and the select-all word have no fields, so they are looked up only to
            // attach listeners.
            View view = hasViews.findViewById(R.id.btn_home);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GoodsCartActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        if (networkErrorLayout!= null) {
            networkErrorLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsCartActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (checkoutButton!= null) {
            checkoutButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsCartActivity_.this.handleClick(view);
                }

            }
            );
        }
        {
            View view = hasViews.findViewById(R.id.button_select_all);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GoodsCartActivity_.this.handleClick(view);
                    }

                }
                );
            }
        }
        // The checkbox routes its clicks to handleClick like the other views; handleClick undoes
        // the box's own toggle.
        if (selectAllCheckBox!= null) {
            selectAllCheckBox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsCartActivity_.this.handleClick(view);
                }

            }
            );
        }
        // Called last so that initViews sees every bound field.
        initViews();
    }

    /**
     * Each overload inflates first and then notifies, so any content change binds the fields,
     * attaches the listeners and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class GoodsCartActivityIntentBuilder
        extends ActivityIntentBuilder<GoodsCartActivity_.GoodsCartActivityIntentBuilder>
    {

        /**
         * At most one of these is set, by whichever constructor was used.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public GoodsCartActivityIntentBuilder(Context context) {
            super(context, GoodsCartActivity_.class);
        }

        public GoodsCartActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), GoodsCartActivity_.class);
            fragment_ = fragment;
        }

        public GoodsCartActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsCartActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment takes precedence, then a framework fragment; otherwise the base
         * builder starts the activity from its context.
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

    }

}
