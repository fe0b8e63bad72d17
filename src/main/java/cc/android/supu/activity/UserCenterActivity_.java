/*
 * A subclass of UserCenterActivity that binds its views, attaches its click handlers and builds
 * the intents that start it. onCreate swaps in this activity's own view-change notifier while the
 * parent's onCreate runs, restores the previous notifier, then inflates the my-center layout. Each
 * setContentView then fires onViewChanged, which fills the inherited view fields, sets the
 * listeners and finally calls initViews. loadData is queued on BackgroundExecutor, and the
 * inherited work is reached only through callSuperLoadData. The nested builder starts the screen
 * from a Context, a platform Fragment or a support Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserCenterActivity_
  extends UserCenterActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Belongs to this instance only; listeners registered on it during onCreate are told about each
   * new content view.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Each factory returns a fresh builder, so a builder is never shared between launches.
   */
  public static UserCenterActivityIntentBuilder createIntentBuilder(android.app.Fragment fragment) {
    return new UserCenterActivityIntentBuilder(fragment);
  }

  public static UserCenterActivityIntentBuilder createIntentBuilder(Context context) {
    return new UserCenterActivityIntentBuilder(context);
  }

  public static UserCenterActivityIntentBuilder createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
    return new UserCenterActivityIntentBuilder(supportFragment);
  }

  public static UserCenterActivityIntentBuilder intent(Context context) {
    return createIntentBuilder(context);
  }

  /**
   * Registers on whichever notifier is installed at the time, which is viewChangedNotifier_
   * because onCreate swaps it in first.
   */
  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  // Lets the background task run the inherited loadData()
  static void callSuperLoadData(UserCenterActivity_ activity) {
    // superLoadData is private, so code outside this class can reach the parent's loadData only
    // through this static bridge.
    activity.superLoadData();
  }

  @Override
  public void loadData() {
    // Any call to loadData, including one made by the parent, is handed to the background executor
    // instead of running on the caller's thread; the task receives this activity and the other
    // arguments exactly as written.
    BackgroundExecutor.execute(new UserCenterLoadTask_(this, "", 400, ""));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must surround super.onCreate so that listeners created there land on this
    // instance's notifier; restoring previousNotifier afterwards keeps later registrations
    // elsewhere off it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the notifier is restored, and the override below fires onViewChanged, so
    // every view is bound before initViews runs.
    setContentView(R.layout.activity_my_center);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the platform does not route the back key to onBackPressed, so it is
    // called here for the first press only (repeat count 0). The event is still passed on to the
    // parent afterwards.
    if ((SdkVersionHelper.getSdkInt()< 5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      } 
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById returns null for an id that is not in the layout, so any of these fields can be
    // null. A view of a different type fails the cast.
    avatarView = ((SimpleDraweeView) hasViews.findViewById(R.id.avatarView));
    unpaidButton = ((Button) hasViews.findViewById(R.id.unpaidButton));
    levelIcon = ((ImageView) hasViews.findViewById(R.id.memberIcon));
    rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.rootLayout));
    evaluateButton = ((Button) hasViews.findViewById(R.id.evaluateButton));
    unreceivedButton = ((Button) hasViews.findViewById(R.id.unreceivedButton));
    balanceText = ((TextView) hasViews.findViewById(R.id.balanceText));
    accountText = ((TextView) hasViews.findViewById(R.id.accountText));
    issueText = ((TextView) hasViews.findViewById(R.id.issueText));
    logoutButton = ((Button) hasViews.findViewById(R.id.logoutButton));
    {
      // Each listener is attached only when its view exists, so a layout without one of these ids
      // skips that handler instead of throwing.
      View view = hasViews.findViewById(R.id.logoutButton);
      if (view != null) {
        view.setOnClickListener(new LogoutClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.userInfoLayout);
      if (view != null) {
        view.setOnClickListener(new UserInfoClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.userInfoLayout);
      if (view != null) {
        view.setOnClickListener(new UserAccountClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.memberLevelLayout);
      if (view != null) {
        view.setOnClickListener(new MemberClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.evaluateButton);
      if (view != null) {
        view.setOnClickListener(new EvaluateClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.balanceLayout);
      if (view != null) {
        view.setOnClickListener(new BalanceClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.issueLayout);
      if (view != null) {
        view.setOnClickListener(new IssueClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.unreceivedButton);
      if (view != null) {
        view.setOnClickListener(new UnreceivedClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.allButton);
      if (view != null) {
        view.setOnClickListener(new OrderClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.couponButton);
      if (view != null) {
        view.setOnClickListener(new CouponClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.unpaidButton);
      if (view != null) {
        view.setOnClickListener(new UnpaidClickListener(this));
      }
    }
    {
      View view = hasViews.findViewById(R.id.buttonLayout);
      if (view != null) {
        view.setOnClickListener(new RefundClickListener(this));
      }
    }
    // initViews runs last so it sees every bound field and every attached listener.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notification comes after super.setContentView so the new hierarchy is already in place when
    // the lookups run.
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

  /**
   * Calls the parent's implementation directly and bypasses the override above; calling loadData()
   * here would queue another task instead.
   */
  private void superLoadData() {
    super.loadData();
  }

  public static class UserCenterActivityIntentBuilder
    extends ActivityIntentBuilder<UserCenterActivity_.UserCenterActivityIntentBuilder>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public UserCenterActivityIntentBuilder(Context context) {
      super(context, UserCenterActivity_.class);
    }

    /**
     * The host activity of the fragment becomes the Context, and the fragment is kept so a result
     * comes back to it.
     */
    public UserCenterActivityIntentBuilder(android.app.Fragment fragment) {
      super(fragment.getActivity(), UserCenterActivity_.class);
      fragment_ = fragment;
    }

    public UserCenterActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), UserCenterActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // The support fragment is tried first, then the platform fragment, then the Context path, so
      // onActivityResult reaches whichever object created the builder.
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
