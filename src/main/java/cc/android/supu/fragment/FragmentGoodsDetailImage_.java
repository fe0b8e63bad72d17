/*
 * Extends FragmentGoodsDetailImage to read its three arguments, bind the image view with its click
 * listener, and then run setupImage. Arguments are read from the Bundle during onCreate, before
 * any view exists, so setupImage and the click handler see them. The builder writes them under the
 * KEY_ constants that loadArguments reads back.
 */
package cc.android.supu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentGoodsDetailImage_ extends FragmentGoodsDetailImage implements HasViews, OnViewChangedListener
{
  /**
   * These keys are shared by the builder and loadArguments, which spells out the same strings, so
   * both places must change together.
   */
  public static final String KEY_BEAN = "bean";
  public static final String KEY_GOODS_DETAIL_BEAN = "goodsDetailBean";
  public static final String KEY_POSITION = "position";
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public static GoodsDetailImageFragmentBuilder builder()
  {
    return new GoodsDetailImageFragmentBuilder();
  }

  @Override
  public View findViewById(int id)
  {
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier swap makes registerViewListener register on this instance's notifier, and the
    // previous notifier is restored after super.onCreate.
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
      // Used only when the parent supplies no view.
      this.rootView = inflater.inflate(2130903130, container, false);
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
    // The click listener is attached before setupImage loads the picture.
    this.imageView = ((SimpleDraweeView)hasViews.findViewById(2131427819));
    if (this.imageView != null) {
      this.imageView.setOnClickListener(new GoodsDetailImageClickListener(this));
    }

    setupImage();
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reading arguments here, inside onCreate, puts them in place before onCreateView and the
    // later view setup.
    loadArguments();
  }

  private void loadArguments() {
    Bundle args = getArguments();
    // A missing key leaves the field as it was: null for the beans and 0 for position. For
    // example, a fragment built without withPosition opens the viewer at the first image.
    if (args != null) {
      if (args.containsKey("bean")) {
        this.imageBean = ((GoodsImageBean)args.getSerializable("bean"));
      }
      if (args.containsKey("goodsDetailBean")) {
        this.goodsDetail = ((GoodsDetailBean)args.getSerializable("goodsDetailBean"));
      }
      if (args.containsKey("position"))
        this.position = args.getInt("position");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public static class GoodsDetailImageFragmentBuilder
    extends FragmentBuilder<FragmentGoodsDetailImage_.GoodsDetailImageFragmentBuilder, FragmentGoodsDetailImage>
  {

    /**
     * Each setter stores into args and returns this so calls chain, as in
     * builder().withImage(img).withDetail(detail).withPosition(2).build().
     */
    public FragmentGoodsDetailImage_.GoodsDetailImageFragmentBuilder withImage(GoodsImageBean imageBean)
    {
      args.putSerializable(KEY_BEAN, imageBean);
      return this;
    }

    public FragmentGoodsDetailImage_.GoodsDetailImageFragmentBuilder withDetail(GoodsDetailBean goodsDetail)
    {
      args.putSerializable(KEY_GOODS_DETAIL_BEAN, goodsDetail);
      return this;
    }

    public FragmentGoodsDetailImage_.GoodsDetailImageFragmentBuilder withPosition(int position)
    {
      args.putInt(KEY_POSITION, position);
      return this;
    }

    @Override
    public FragmentGoodsDetailImage build()
    {
      // Creates this subclass so that argument loading and view binding run.
      FragmentGoodsDetailImage_ fragment_ = new FragmentGoodsDetailImage_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
