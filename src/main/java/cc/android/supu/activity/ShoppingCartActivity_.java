/*
 * Subclass of ShoppingCartActivity that loads the title string, installs the shopping_cart layout,
 * then binds the view fields and click listeners and runs initFlingView. onCreate makes this
 * instance's notifier current only while init_ and super.onCreate run, so the registration in
 * init_ lands on it. The setContentView call that follows fires that notifier, which calls back
 * into onViewChanged. The nested builder starts this activity from a Context or a support
 * Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.lee.pullrefresh.ui.PullToRefreshSwipeListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoppingCartActivity_ extends ShoppingCartActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be restored
        // after super.onCreate; in between, registrations made in init_ attach to
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so TitleActivity has already built the title bar, loading and
        // error views before the content layout is added and bound.
        setContentView(R.layout.shopping_cart);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The title field is filled before super.onCreate, ahead of any view binding.
        title = getResources().getString(R.string.title_shopp_cart);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means TitleActivity has already added the content view,
        // so the lookups in onViewChanged can find it.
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

    public static ShoppingCartActivity_.IntentBuilder_ intent(Context context) {
        return new ShoppingCartActivity_.IntentBuilder_(context);
    }

    public static ShoppingCartActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShoppingCartActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 a first, non-repeated back key press calls onBackPressed here; the
        // event still goes on to super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyView = hasViews.findViewById(R.id.cart_empty);
        discountAmountText = ((TextView) hasViews.findViewById(R.id.shopping_cart_discountAmount));
        submitButton = ((Button) hasViews.findViewById(R.id.shopping_cart_submit));
        refreshList = ((PullToRefreshSwipeListView) hasViews.findViewById(R.id.shopping_cart_list));
        sumAmountText = ((TextView) hasViews.findViewById(R.id.shopping_cart_sumAmount));
        cartContainer = ((RelativeLayout) hasViews.findViewById(R.id.shopcart));
        // Listeners are attached only when the view was found, so a layout lacking one of these
        // ids skips that listener instead of failing.
        if (submitButton != null) {
            submitButton.setOnClickListener(new ShoppingCartSubmitClickListener(this));
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(new ShoppingCartEmptyClickListener(this));
        }
        if (refreshList != null) {
            refreshList.setOnItemClickListener(new ShoppingCartItemClickListener(this));
        }
        // Called only after every field above is assigned.
        initFlingView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ShoppingCartActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context for building the intent.
            super(fragment.getActivity(), ShoppingCartActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launching through the fragment makes Android deliver the result to that fragment's
            // onActivityResult.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }   
    }
}
