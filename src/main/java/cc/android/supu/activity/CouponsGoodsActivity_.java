/*
 * Subclass of CouponsGoodsActivity that reads the ticket id extra, binds the refresh layout, grid
 * and loading view, and offers intent builders that can carry the ticket id. onCreate makes its
 * own OnViewChangedNotifier current around the parent's onCreate. In that span it registers itself
 * and copies the extra into ticketId. Setting the layout afterwards fires onViewChanged, which
 * binds the views and calls init, so the first goods request already sees the ticket id.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponsGoodsActivity_
  extends CouponsGoodsActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Key shared by the builder's ticketId setter and by injectExtras, so both sides of the intent
   * agree.
   */
  public final static String EXTRA_TICKET_ID = "ticketId";
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is put back after super.onCreate, so this swap only affects
    // registrations made during it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(cc.android.supu.R.layout.activity_coupons_goods);
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before the layout is set, because init sends the first request with
    // ticketId.
    injectExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after the parent sets the content, so onViewChanged can find the views.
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

  public static CouponsGoodsActivity_.CouponsGoodsActivityIntentBuilder intentBuilder(Context context) {
    return new CouponsGoodsActivity_.CouponsGoodsActivityIntentBuilder(context);
  }

  public static CouponsGoodsActivity_.CouponsGoodsActivityIntentBuilder intentBuilder(Fragment fragment) {
    return new CouponsGoodsActivity_.CouponsGoodsActivityIntentBuilder(fragment);
  }

  public static CouponsGoodsActivity_.CouponsGoodsActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
    return new CouponsGoodsActivity_.CouponsGoodsActivityIntentBuilder(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the framework doesn't call onBackPressed for the back key, so the first
    // press is handled here before the event goes to the parent.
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
    refreshLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
    goodsList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_goods));
    loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
    // init runs only after all three fields are set, since initViews configures them.
    init();
  }

  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras or no ticketId key, the field keeps its current value, which is null on a
    // fresh instance.
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_TICKET_ID)) {
        ticketId = extras_.getString(EXTRA_TICKET_ID);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extra when the intent is replaced, so ticketId follows the newest intent. It
    // does not reload the goods by itself.
    injectExtras();
  }

  public static class CouponsGoodsActivityIntentBuilder
      extends ActivityIntentBuilder<CouponsGoodsActivity_.CouponsGoodsActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public CouponsGoodsActivityIntentBuilder(Context context) {
      super(context, CouponsGoodsActivity_.class);
    }

    public CouponsGoodsActivityIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), CouponsGoodsActivity_.class);
      this.fragment = fragment;
    }

    public CouponsGoodsActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), CouponsGoodsActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // A support fragment is used first, then a platform fragment, then the context, so the
      // result reaches the fragment that built the intent.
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

    public CouponsGoodsActivityIntentBuilder ticketId(String ticketId) {
      // Stored under EXTRA_TICKET_ID, which injectExtras reads back in the started activity.
      return super.extra(EXTRA_TICKET_ID, ticketId);
    }

  }

}
