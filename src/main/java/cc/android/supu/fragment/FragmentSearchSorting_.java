/*
 * Subclass of FragmentSearchSorting that provides its layout and binds recyclerView once the view
 * exists. In onCreate it registers itself on a private notifier. onViewCreated fires that
 * notifier, which leads to onViewChanged, then the lookup, then setupViews, so setupViews runs
 * only after the view tree is in place. The builder returns this subclass, typed as the parent,
 * with its arguments set.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentSearchSorting_
  extends FragmentSearchSorting
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; it only learns about this fragment through the registration done during
   * onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  public static FragmentSearchSortingBuilder builder() {
    return new FragmentSearchSortingBuilder();
  }

  private void registerViewChangedListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public View findViewById(int id) {
    // contentView_ is cleared in onDestroyView, so a lookup after that returns null instead of
    // searching a detached tree.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the notifier before registering and restoring it after super.onCreate keeps
    // registration scoped to this instance.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Inflated with attachToRoot false; the framework adds the returned view to the container
      // itself.
      contentView_ = inflater.inflate(R.layout.fragment_search_sorting, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // The reference is dropped before the parent's teardown, so the destroyed view tree is no
    // longer held.
    contentView_ = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The lookup uses a raw numeric id and yields null when the view is absent. setupViews would
    // then fail when it calls setLayoutManager.
    recyclerView = ((RecyclerView) hasViews.findViewById(2131427881));
    setupViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentSearchSortingBuilder
    extends FragmentBuilder<FragmentSearchSorting_.FragmentSearchSortingBuilder, FragmentSearchSorting>
  {

    @Override
    public FragmentSearchSorting build() {
      // Assigns the collected bundle before returning, so getArguments works from onCreate
      // onwards.
      FragmentSearchSorting_ fragment_ = new FragmentSearchSorting_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
