/*
 * Extends FragmentBondedArea with view lookup, click wiring and a builder, so that the parent's
 * view fields are filled before its init() runs. During onCreate it makes its own
 * OnViewChangedNotifier the current one, registers itself on it, and then restores the previous
 * notifier. onCreateView keeps the inflated root, and findViewById searches only that root.
 * onViewCreated then fires the notifier, which calls onViewChanged to bind each view field, attach
 * the click listeners and call init(). onDestroyView clears the root, so later lookups return
 * null.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fima.cardsui.views.CardUI;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentBondedArea_ extends FragmentBondedArea implements HasViews, OnViewChangedListener
{
  /**
   * Root that findViewById searches; it is null before onCreateView and after onDestroyView.
   */
  private View rootView;
  /**
   * Each instance has its own notifier, and it only reaches onViewChanged because onCreate
   * registers this fragment on it while it is installed as current.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Returns a new builder with empty arguments; builder() below simply delegates here.
   */
  public static BondedAreaFragmentBuilder setBondedFilter()
  {
    return new BondedAreaFragmentBuilder();
  }

  public static BondedAreaFragmentBuilder builder()
  {
    return setBondedFilter();
  }

  @Override
  public View findViewById(int id)
  {
    // Looks only inside this fragment's own root and returns null when no view is attached, so
    // callers must handle null.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The order matters: the notifier swap must come before registerViewListener so that the
    // registration lands on this instance's notifier, and restoring previousNotifier afterwards
    // leaves the current notifier as it was before this fragment was created.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent's view is used if it returns one; only otherwise is the layout inflated here by
    // its resource id, with attachToRoot false because the fragment manager adds the view to
    // container itself.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
    {
      this.rootView = inflater.inflate(2130903127, container, false);
    }

    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    // Cleared before super.onDestroyView, so from here on findViewById returns null and the
    // fragment no longer holds the destroyed hierarchy.
    this.rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each field is set by a lookup plus a cast: an id the layout lacks leaves the field null, and
    // a view of another type throws ClassCastException.
    this.loadingView = ((LinearLayout)hasViews.findViewById(2131428154));
    this.bottomBar = ((RelativeLayout)hasViews.findViewById(2131427415));
    this.maxPriceInput = ((EditText)hasViews.findViewById(2131427812));
    this.recyclerView = ((RecyclerView)hasViews.findViewById(2131427806));
    this.filterContainer = ((LinearLayout)hasViews.findViewById(2131427808));
    this.maxPriceLabel = ((TextView)hasViews.findViewById(2131427811));
    this.filterButton = ((TextView)hasViews.findViewById(2131427461));
    this.screenArrow = ((ImageView)hasViews.findViewById(2131427599));
    this.minPriceInput = ((EditText)hasViews.findViewById(2131427810));
    this.priceSortArrow = ((ImageView)hasViews.findViewById(2131427596));
    this.categoryPanel = ((LinearLayout)hasViews.findViewById(2131427807));
    this.errorView = ((LinearLayout)hasViews.findViewById(2131428155));
    this.drawerContent = ((LinearLayout)hasViews.findViewById(2131427437));
    this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(2131427805));
    this.stateText = ((TextView)hasViews.findViewById(2131428157));
    this.salesSortText = ((TextView)hasViews.findViewById(2131427463));
    this.newSortText = ((TextView)hasViews.findViewById(2131427593));
    this.contentLayout = ((LinearLayout)hasViews.findViewById(2131427456));
    this.priceSortText = ((TextView)hasViews.findViewById(2131427595));
    this.brandPanel = ((LinearLayout)hasViews.findViewById(2131427813));
    this.minPriceLabel = ((TextView)hasViews.findViewById(2131427809));
    this.cardUI = ((CardUI)hasViews.findViewById(2131427814));
    this.drawerLayout = ((DrawerLayout)hasViews.findViewById(2131427427));
    this.emptyStateView = ((LinearLayout)hasViews.findViewById(2131428156));
    this.searchButton = ((Button)hasViews.findViewById(2131427815));
    this.defaultSortText = ((TextView)hasViews.findViewById(2131427598));
    // Views that serve only as click targets are looked up into locals; a listener is attached
    // only when its view exists, so a layout without one of these ids skips it instead of failing.
    View view_screen = hasViews.findViewById(2131427597);
    if (view_screen != null) {
      view_screen.setOnClickListener(new BondedAreaScreenClickListener(this));
    }

    View view_price_sort_text = hasViews.findViewById(2131427594);
    if (view_price_sort_text != null) {
      view_price_sort_text.setOnClickListener(new BondedAreaPriceSortClickListener(this));
    }
    View view_filter = hasViews.findViewById(2131427460);
    if (view_filter != null) {
      view_filter.setOnClickListener(new BondedAreaFilterClickListener(this));
    }
    View view_onClickFilterButton = hasViews.findViewById(2131427764);
    if (view_onClickFilterButton != null) {
      view_onClickFilterButton.setOnClickListener(new BondedAreaFilterButtonClickListener(this));
    }
    // These three reuse fields bound above rather than a second lookup, with the same null guard.
    if (this.searchButton != null) {
      this.searchButton.setOnClickListener(new BondedAreaSearchClickListener(this));
    }
    if (this.errorView != null) {
      this.errorView.setOnClickListener(new BondedAreaErrorClickListener(this));
    }
    if (this.emptyStateView != null) {
      this.emptyStateView.setOnClickListener(new BondedAreaEmptyClickListener(this));
    }
    View view_sales_sort_text = hasViews.findViewById(2131427462);
    if (view_sales_sort_text != null) {
      view_sales_sort_text.setOnClickListener(new BondedAreaSalesSortClickListener(this));
    }
    View view_new_sort_text = hasViews.findViewById(2131427592);
    if (view_new_sort_text != null) {
      view_new_sort_text.setOnClickListener(new BondedAreaNewSortClickListener(this));
    }
    // init() runs last, after every field and listener is set, so it may use any of them.
    init();
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current, which onCreate has just made this instance's
    // own.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only after the parent's onViewCreated, at which point rootView is set
    // and lookups succeed.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Its only state is the inherited args Bundle; build() creates this subclass rather than the
   * bare parent, so the view binding above takes place.
   */
  public static class BondedAreaFragmentBuilder
    extends FragmentBuilder<FragmentBondedArea_.BondedAreaFragmentBuilder, FragmentBondedArea>
  {

    @Override
    public FragmentBondedArea build()
    {
      FragmentBondedArea_ fragment_ = new FragmentBondedArea_();
      // The builder's args Bundle becomes the fragment's arguments before it is returned for
      // attaching.
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
