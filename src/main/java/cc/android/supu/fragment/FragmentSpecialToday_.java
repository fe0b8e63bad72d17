/*
 * Subclass of FragmentSpecialToday that supplies its layout, binds every annotated view and click,
 * and then calls init. In onCreate it registers with its own notifier. onViewCreated fires that
 * notifier, and onViewChanged looks up the eight views, attaches listeners to the error and
 * no-result layouts, and runs init. Because of this order, setupRecyclerView and loadPromotions
 * see bound views. The content view lives between onCreateView and onDestroyView, and the builder
 * produces configured instances.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSpecialToday_
  extends FragmentSpecialToday
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds the registration from onCreate and is fired once per onViewCreated, so each new view
   * tree is rebound.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  public static FragmentSpecialTodayBuilder builder() {
    return new FragmentSpecialTodayBuilder();
  }

  private void registerViewChangedListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public View findViewById(int id) {
    // A null result here turns every later lookup in onViewChanged into null.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so other fragments created later do
    // not register on this instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // If super.onCreateView returns a view, that view is kept and the fallback inflation is
    // skipped.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_special_today, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Cleared before the parent tears down, so findViewById returns null until the next
    // onCreateView.
    contentView_ = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All eight fields are assigned before init runs, because setupRecyclerView dereferences
    // swipeRefreshLayout and recyclerView directly.
    recyclerView = ((RecyclerView) hasViews.findViewById(2131427883));
    rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.root_layout));
    errorLayout = ((LinearLayout) hasViews.findViewById(R.id.error_layout));
    noResultLayout = ((LinearLayout) hasViews.findViewById(R.id.no_result_layout));
    messageText = ((TextView) hasViews.findViewById(R.id.message_text));
    loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading_layout));
    swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh_layout));
    emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.empty_layout));
    // Listeners are attached only to layouts that exist, so a layout missing one of them skips
    // that listener instead of failing.
    if (errorLayout != null) {
      errorLayout.setOnClickListener(new ShowLoadingClickListener(this));
    }
    if (noResultLayout != null) {
      noResultLayout.setOnClickListener(new ReloadClickListener(this));
    }
    // Because onViewChanged runs on every onViewCreated, recreating the view starts a new request
    // through loadPromotions.
    init();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The parent's onViewCreated runs first, then the binding and init follow.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentSpecialTodayBuilder
    extends FragmentBuilder<FragmentSpecialToday_.FragmentSpecialTodayBuilder, FragmentSpecialToday>
  {

    @Override
    public FragmentSpecialToday build() {
      // The instance returned is this subclass, so the lifecycle overrides above apply even though
      // the declared type is the parent.
      FragmentSpecialToday_ fragment_ = new FragmentSpecialToday_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
