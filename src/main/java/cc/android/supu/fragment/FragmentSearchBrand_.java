/*
 * Subclass of FragmentSearchBrand that supplies its layout and binds its views at the right
 * lifecycle step. In onCreate it makes its own OnViewChangedNotifier current and registers itself
 * with it. After onViewCreated, that notifier calls onViewChanged, which looks up the brand
 * RecyclerView by its raw id and then runs setupViews. The content view is held from onCreateView
 * until onDestroyView so that findViewById can search it, and the nested builder creates instances
 * with their arguments attached.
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

public final class FragmentSearchBrand_
  extends FragmentSearchBrand
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  public static FragmentSearchBrandBuilder builder() {
    return new FragmentSearchBrandBuilder();
  }

  private void registerViewChangedListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public View findViewById(int id) {
    // Before onCreateView or after onDestroyView there is no content view, so lookups return null
    // instead of throwing.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is current only while super.onCreate runs, and the previous one is restored
    // afterwards, so the registration lands on this fragment's notifier alone.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // When the parent returns no view, the fragment inflates its own layout without attaching it,
    // because the container adds it.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_search_recommend_brand, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    contentView_ = null;
    super.onDestroyView();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // brandList is assigned before setupViews, so that method sees the bound list; it is null if
    // the layout lacks that id.
    brandList = ((RecyclerView) hasViews.findViewById(2131427880));
    setupViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentSearchBrandBuilder
    extends FragmentBuilder<FragmentSearchBrand_.FragmentSearchBrandBuilder, FragmentSearchBrand>
  {

    @Override
    public FragmentSearchBrand build() {
      FragmentSearchBrand_ fragment_ = new FragmentSearchBrand_();
      // args holds whatever the builder collected, so the new fragment gets them before it is
      // attached.
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
