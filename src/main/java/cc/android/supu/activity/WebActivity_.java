/*
 * A subclass of WebActivity that reads the title and webUrl extras, binds the views and builds
 * launch intents. The extras are read before the parent's onCreate and again whenever setIntent is
 * called, so the fields are set before initWebView uses them. Inflating the web layout in onCreate
 * fires onViewChanged, which binds the views, attaches the reload click handler and then calls
 * initWebView, so the page starts loading as soon as the layout is set. The nested builder starts
 * the screen from a Context or from either kind of fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebActivity_
  extends WebActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Belongs to this instance only, and it carries the view-change callbacks for this activity's
   * content views.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public static WebActivityIntentBuilder createIntentBuilder(android.app.Fragment fragment) {
    return new WebActivityIntentBuilder(fragment);
  }

  public static WebActivityIntentBuilder createIntentBuilder(Context context) {
    return new WebActivityIntentBuilder(context);
  }

  public static WebActivityIntentBuilder createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
    return new WebActivityIntentBuilder(supportFragment);
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The extras are read here, before super.onCreate and before setContentView, so initWebView
    // sees title and webUrl.
    readIntentExtras();
  }

  /**
   * A missing extras bundle or a missing key leaves the field unchanged. Example: a new intent
   * that carries only webUrl keeps the previous title.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(TITLE_EXTRA)) {
        title = extras_.getString(TITLE_EXTRA);
      }
      if (extras_.containsKey(WEB_URL_EXTRA)) {
        webUrl = extras_.getString(WEB_URL_EXTRA);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap surrounds the parent's onCreate so listeners registered there use this instance's
    // notifier; the previous one is put back right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_web);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Before API level 5 the back key does not reach onBackPressed, so it is sent there by hand on
    // the first press, which in turn drives the WebView history.
    if ((SdkVersionHelper.getSdkInt()< 5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      } 
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups of ids that are not in the layout leave these fields null.
    stateZeroLayout = ((LinearLayout) hasViews.findViewById(R.id.stateZeroLayout));
    webView = ((WebView) hasViews.findViewById(R.id.webView));
    container = ((RelativeLayout) hasViews.findViewById(R.id.container));
    errorLayout = ((LinearLayout) hasViews.findViewById(R.id.errorLayout));
    stateOneLayout = ((LinearLayout) hasViews.findViewById(R.id.stateOneLayout));
    {
      View view = hasViews.findViewById(R.id.errorLayout);
      if (view != null) {
        // The reload handler is attached only when errorLayout exists.
        view.setOnClickListener(new ReloadClickListener(this));
      }
    }
    // Runs after every field is bound, because initWebView uses webView and the state layouts.
    initWebView();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView lets onViewChanged find views in the new hierarchy.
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

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // The extras are re-read at once, so a later reload uses the new webUrl.
    readIntentExtras();
  }

  /**
   * Keys under which the title and the URL must be put in the launch intent; they match the field
   * names.
   */
  public final static String TITLE_EXTRA = "title";
  public final static String WEB_URL_EXTRA = "webUrl";

  public static class WebActivityIntentBuilder
    extends ActivityIntentBuilder<WebActivity_.WebActivityIntentBuilder>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public WebActivityIntentBuilder(android.content.Context context) {
      super(context, WebActivity_.class);
    }

    public WebActivityIntentBuilder(android.app.Fragment fragment) {
      // Uses the fragment's host activity as the Context and keeps the fragment for result
      // delivery.
      super(fragment.getActivity(), WebActivity_.class);
      fragment_ = fragment;
    }

    public WebActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), WebActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // Tries the support fragment first, then the platform fragment, then the Context, so the
      // result returns to the object that built the intent.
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
