/*
 * Subclass of CityActivity that wires up its views and click handling, and offers intent builders
 * for starting it. During onCreate it makes its own OnViewChangedNotifier current, registers
 * itself as the listener, runs the parent onCreate and then restores the previous notifier. It
 * then sets the city layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged. That method looks the views up into the parent's fields, attaches the two click
 * handlers and finally calls initViews.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SideBar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityActivity_
  extends CityActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds this activity's own listeners. It is current only while super.onCreate runs, so
   * registrations made there land here and not in whatever notifier was current before.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the notifier swap triggers onViewChanged through the overridden
    // setContentView below, so views are bound only once the layout exists.
    setContentView(cc.android.supu.R.layout.activity_city);
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies only after the parent has set the content, so findViewById in
    // onViewChanged sees the new hierarchy. Without this call the view fields would stay null.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public static CityActivity_.CityActivityIntentBuilder intentBuilder(Context context) {
    return new CityActivity_.CityActivityIntentBuilder(context);
  }

  public static CityActivity_.CityActivityIntentBuilder intentBuilder(Fragment fragment) {
    return new CityActivity_.CityActivityIntentBuilder(fragment);
  }

  public static CityActivity_.CityActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
    return new CityActivity_.CityActivityIntentBuilder(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the framework doesn't route the back key to onBackPressed, so the first
    // press (repeat count 0) is forwarded here by hand. The event still goes on to the parent.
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
    // The fields are filled before initViews runs at the end, because initViews works with them. A
    // view missing from the layout leaves its field null.
    sideBar = ((SideBar) hasViews.findViewById(cc.android.supu.R.id.side_view));
    gpsText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_location));
    loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
    locationText = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_city));
    recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_city));
    {
      // Both clickable views share onViewClick, which tells them apart by the view it receives.
      // The null check skips wiring when the layout lacks the id.
      View view = hasViews.findViewById(cc.android.supu.R.id.ll_city);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            CityActivity_.this.onViewClick(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.findViewById(cc.android.supu.R.id.tv_register);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            CityActivity_.this.onViewClick(view);
          }

        }
        );
      }
    }
    initViews();
  }

  /**
   * Builds the launch intent for CityActivity_ and keeps the fragment, if one was given, so that a
   * result can go back to it.
   */
  public static class CityActivityIntentBuilder
      extends ActivityIntentBuilder<CityActivity_.CityActivityIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public CityActivityIntentBuilder(Context context) {
      super(context, CityActivity_.class);
    }

    public CityActivityIntentBuilder(Fragment fragment) {
      // Uses the fragment's host activity as the context for the intent.
      super(fragment.getActivity(), CityActivity_.class);
      this.fragment = fragment;
    }

    public CityActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), CityActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // A support fragment takes precedence, then a platform fragment, and only then the context,
      // so onActivityResult fires on whichever fragment built the intent.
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
