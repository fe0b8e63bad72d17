/*
 * Extends FragmentImageDetail to read the imageBean argument in onCreate, bind the image view and
 * its click listener, and call setupImage once views exist. The usual notifier sequence links
 * these steps: installed and registered in onCreate, fired in onViewCreated.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.GoodsImageBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentImageDetail_ extends FragmentImageDetail implements HasViews, OnViewChangedListener
{
  /**
   * Key under which loadArguments reads imageBean from the arguments.
   */
  public static final String KEY_BEAN = "bean";
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  private View rootView;

  public static ImageDetailFragmentBuilder builder()
  {
    return new ImageDetailFragmentBuilder();
  }

  @Override
  public View findViewById(int id)
  {
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Registration takes place while this instance's notifier is current, and the previous one is
    // restored afterwards.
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
      // Inflated by resource id only when the parent returns no view.
      this.rootView = inflater.inflate(2130903132, container, false);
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
    // The listener goes on the image view only when it is found, and setupImage then loads the
    // picture.
    this.imageView = ((SimpleDraweeView)hasViews.findViewById(2131427822));
    if (this.imageView != null) {
      this.imageView.setOnClickListener(new ImageDetailClickListener(this));
    }

    setupImage();
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are read during onCreate, so imageBean is set before setupImage runs.
    loadArguments();
  }

  private void loadArguments() {
    Bundle args = getArguments();
    // Without the key, imageBean stays null.
    if ((args != null) && 
      (args.containsKey("bean")))
      this.imageBean = ((GoodsImageBean)args.getSerializable("bean"));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public static class ImageDetailFragmentBuilder
    extends FragmentBuilder<FragmentImageDetail_.ImageDetailFragmentBuilder, FragmentImageDetail>
  {

    @Override
    public FragmentImageDetail build()
    {
      // Hands the builder's args to the new subclass instance.
      FragmentImageDetail_ fragment_ = new FragmentImageDetail_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
