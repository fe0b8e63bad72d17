/*
 * Shows a list of images in a swipeable pager, starting at the image whose index arrives in the
 * position extra, with a counter such as "3/10" built from two text views.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ImageDetailAdapter;
import cc.android.supu.bean.ImageListBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_image_details)
public class ImageDetailsActivity
  extends BaseActivity
{
  @Extra
  int position;
  @Extra
  ImageListBean imageList;
  @ViewById(R.id.vp_image)
  ViewPager viewPager;
  @ViewById
  TextView positionText;
  @ViewById
  TextView totalText;
  ImageDetailAdapter adapter;
  
  @AfterViews
  void setupPager()
  {
    adapter = new ImageDetailAdapter(getSupportFragmentManager(), imageList.getImages());
    viewPager.setAdapter(adapter);
    // Keeping as many offscreen pages as there are images keeps every page alive once created.
    // Position 2 in a list of 10 shows "3" and "/10".
    viewPager.setOffscreenPageLimit(imageList.getImages().size());
    viewPager.setCurrentItem(position, false);
    positionText.setText(position + 1 + "");
    totalText.setText("/" + imageList.getImages().size());
    viewPager.setOnPageChangeListener(new ImageDetailsPageChangeListener(this));
  }
}
