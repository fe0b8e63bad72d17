/*
 * Adds view binding, extra loading and intent building to the pager activity. onCreate installs
 * its own view-change notifier, registers itself and reads the extras before the parent runs, then
 * restores the previous notifier. setContentView then fires onViewChanged, which looks up the
 * views by id and calls setupPager. Extras are therefore in place before the pager is built.
 * ImageDetailsIntentBuilder fills the same "position" and "data" keys that loadExtras reads, and
 * starts the activity from a context, a platform fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ImageListBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageDetailsActivity_
  extends ImageDetailsActivity
  implements HasViews, OnViewChangedListener
{
  public static final String EXTRA_POSITION = "position";
  public static final String EXTRA_DATA = "data";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in only for the span of super.onCreate and then put back, so
    // listeners registered now attach to this instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    
    registerListener(savedInstanceState);
    
    super.onCreate(savedInstanceState);
    
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    
    // Setting the content here triggers onViewChanged, which binds the views and builds the pager.
    setContentView(R.layout.activity_image_details);
  }
  
  private void registerListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    loadExtras();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies, so any later content change rebinds the views and
    // runs setupPager again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static ImageDetailsIntentBuilder intentBuilder(Context context)
  {
    return new ImageDetailsIntentBuilder(context);
  }
  
  public static ImageDetailsIntentBuilder intentBuilder(Fragment fragment)
  {
    return new ImageDetailsIntentBuilder(fragment);
  }
  
  public static ImageDetailsIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment)
  {
    return new ImageDetailsIntentBuilder(fragment);
  }

  public static ImageDetailsIntentBuilder intent(Context context)
  {
    return intentBuilder(context);
  }

  public static ImageDetailsIntentBuilder createIntentBuilder(Context context)
  {
    return intentBuilder(context);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_BACK: 
      // Below API level 5 the platform does not call onBackPressed by itself, so the first back
      // press is routed there by hand. The key is passed to super in every case.
      if ((SdkVersionHelper.getSdkInt() < 5) && (event.getRepeatCount() == 0))
      {
       onBackPressed();
      }
      break;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    totalText = ((TextView)hasViews.findViewById(R.id.tv_total));
    viewPager = ((ViewPager)hasViews.findViewById(R.id.vp_image));
    // Views are looked up by id; a missing view leaves its field null when setupPager runs.
    positionText = ((TextView)hasViews.findViewById(R.id.tv_position));
    
    setupPager();
  }
  
  private void loadExtras()
  {
    // A missing key leaves its field unchanged, so position stays 0 and imageList stays null when
    // the caller set neither.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("position")) {
        position = extras.getInt("position");
      }
      if (extras.containsKey("data")) {
        imageList = ((ImageListBean)extras.getSerializable("data"));
      }
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // The extras are read again, but the pager is not rebuilt, so it keeps showing the old list
    // until content is set again.
    loadExtras();
  }
  
  public static class ImageDetailsIntentBuilder
    extends ActivityIntentBuilder<ImageDetailsIntentBuilder>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public ImageDetailsIntentBuilder(android.support.v4.app.Fragment fragment)
    {
      // The fragment's activity serves as the context, so the fragment must already be attached.
      super(fragment.getActivity(), ImageDetailsActivity_.class);
      fragmentSupport_ = fragment;
    }
    
    public ImageDetailsIntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), ImageDetailsActivity_.class);
      fragment_ = fragment;
    }
    
    public ImageDetailsIntentBuilder(Context context)
    {
      super(context, ImageDetailsActivity_.class);
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // The support fragment is checked first, then the platform fragment, and otherwise the
      // builder's context starts the activity. This way the result comes back to whichever
      // fragment created the builder.
      if (fragmentSupport_ != null)
      {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      }
      else
      {
        if (fragment_ != null)
        {
          fragment_.startActivityForResult(intent, requestCode);
        }
        else
        {
          super.startForResult(requestCode);
        }
      }
    }
    
    public ImageDetailsIntentBuilder putPosition(int position)
    {
      // The key matches the one loadExtras reads into position.
      return (ImageDetailsIntentBuilder)super.extra("position", position);
    }
    
    public ImageDetailsIntentBuilder putImageList(ImageListBean imageList)
    {
      // The list must be Serializable to travel as this extra; loadExtras casts it back to
      // ImageListBean.
      return (ImageDetailsIntentBuilder)super.extra("data", imageList);
    }

    public ImageDetailsIntentBuilder imageList(ImageListBean imageList)
    {
      return putImageList(imageList);
    }

    public ImageDetailsIntentBuilder position(int position)
    {
      return putPosition(position);
    }
  }
}
