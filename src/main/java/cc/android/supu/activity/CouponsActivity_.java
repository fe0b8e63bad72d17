/*
 * Subclass of CouponsActivity that binds its recycler and loading views, and offers intent
 * builders for starting it. onCreate makes its own OnViewChangedNotifier current around the
 * parent's onCreate, then sets the coupons layout. Each setContentView overload fires that
 * notifier. Its onViewChanged looks up both views and calls init, which sets up the list and sends
 * the first coupon request.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponsActivity_
  extends CouponsActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Current only while super.onCreate runs, so listener registrations made there are collected
   * here.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last, after the previous notifier is back, is what triggers view binding
    // and the first load.
    setContentView(cc.android.supu.R.layout.activity_coupons);
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the parent has installed the content, so findViewById in onViewChanged
    // finds the views.
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  public static CouponsActivity_.CouponsActivityIntentBuilder intentBuilder(Context context) {
    return new CouponsActivity_.CouponsActivityIntentBuilder(context);
  }

  public static CouponsActivity_.CouponsActivityIntentBuilder intentBuilder(Fragment fragment) {
    return new CouponsActivity_.CouponsActivityIntentBuilder(fragment);
  }

  public static CouponsActivity_.CouponsActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
    return new CouponsActivity_.CouponsActivityIntentBuilder(fragment);
  }

  /**
   * Returns the same builder as intentBuilder(Context).
   */
  public static CouponsActivity_.CouponsActivityIntentBuilder intent(Context context) {
      return intentBuilder(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the framework doesn't route the back key to onBackPressed, so a first,
    // non-repeated press calls it here. The parent still receives the event.
    if (SdkVersionHelper.getSdkInt()< 5) {
      if (keyCode == KeyEvent.KEYCODE_BACK
          && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Both fields must be set before init, which configures the recycler and the error retry on
    // the loading view.
    loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
    recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_coupons));
    init();
  }

  public static class CouponsActivityIntentBuilder
      extends ActivityIntentBuilder<CouponsActivity_.CouponsActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public CouponsActivityIntentBuilder(Context context) {
      super(context, CouponsActivity_.class);
    }

    public CouponsActivityIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), CouponsActivity_.class);
      this.fragment = fragment;
    }

    public CouponsActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), CouponsActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Starts through the support fragment first, then the platform fragment, then the context,
      // so the result returns to the caller that built the intent.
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

  }

}
