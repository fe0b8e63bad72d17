/*
 * Extends FragmentBoutiqueSales to bind its seven view fields and two click listeners, and then
 * calls onViewsReady. onCreate installs this instance's notifier and registers on it, and
 * onCreateView keeps the root that findViewById searches. onViewCreated fires the notifier into
 * onViewChanged, and onDestroyView clears the root. builder() returns a builder that produces this
 * subclass.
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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentBoutiqueSales_ extends FragmentBoutiqueSales implements HasViews, OnViewChangedListener
{
  /**
   * Only tree that findViewById searches; it is null outside the span from onCreateView to
   * onDestroyView.
   */
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public static BoutiqueSalesFragmentBuilder builder()
  {
    return new BoutiqueSalesFragmentBuilder();
  }

  @Override
  public View findViewById(int id)
  {
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Registration must take place while this notifier is current, and the previous one is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
    {
      // Inflated here by resource id only when the parent's onCreateView returned null.
      this.rootView = inflater.inflate(2130903128, container, false);
    }

    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    this.rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Fields are assigned before onViewsReady runs, because initViews and loadPage use
    // refreshLayout and recyclerView at once.
    this.errorLayout = ((LinearLayout)hasViews.findViewById(2131428156));
    this.emptyText = ((TextView)hasViews.findViewById(2131428157));
    this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(2131427816));
    this.loadingLayout = ((LinearLayout)hasViews.findViewById(2131428154));
    this.rootLayout = ((RelativeLayout)hasViews.findViewById(2131427415));
    this.emptyLayout = ((LinearLayout)hasViews.findViewById(2131428155));
    this.recyclerView = ((RecyclerView)hasViews.findViewById(2131427817));

    // Only the empty and error views get click listeners, and each only if it was found.
    if (this.emptyLayout != null)
    {
      this.emptyLayout.setOnClickListener(new BoutiqueSalesEmptyClickListener(this));
    }
    if (this.errorLayout != null)
    {
      this.errorLayout.setOnClickListener(new BoutiqueSalesErrorClickListener(this));
    }
    // Runs on every view creation, so each time the view is recreated, setup is repeated and a
    // fresh first-page request is sent.
    onViewsReady();
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the parent's onViewCreated, when rootView is already set.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public static class BoutiqueSalesFragmentBuilder
    extends FragmentBuilder<FragmentBoutiqueSales_.BoutiqueSalesFragmentBuilder, FragmentBoutiqueSales>
  {

    @Override
    public FragmentBoutiqueSales build()
    {
      // Returns this subclass carrying the builder's arguments.
      FragmentBoutiqueSales_ fragment_ = new FragmentBoutiqueSales_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
