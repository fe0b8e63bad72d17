/*
 * Shows one small product image. When tapped, it opens the full image viewer with the whole
 * product detail, starting at this image's position. All three values come from fragment
 * arguments.
 */
package cc.android.supu.fragment;

import cc.android.supu.R;
import cc.android.supu.activity.GoodsImagesDetailActivity_;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.common.BitmapCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.goods_detail_img_item)
public class GoodsDetailImageFragment extends BaseFragment {
	
	@FragmentArg
	GoodsImageBean image;
	@FragmentArg
	GoodsDetailBean goodsDetail;
	@FragmentArg
	int position;
	
	@ViewById(R.id.banner_item_img)
	NetworkImageView picView;
	/**
	 * Created in initViews over the app's request queue and BitmapCache; setImageUrl needs it.
	 */
	ImageLoader imageLoader;
	
	
	@AfterViews
	void initViews(){
		imageLoader = new ImageLoader(MyApplication.getInstance()
				.getRequestQueue(), BitmapCache.getInstance());
		
		picView.setDefaultImageResId(R.drawable.banner_default_img);
		picView.setErrorImageResId(R.drawable.banner_default_img_err);
		// Loads the small variant of the image. The default image shows while it loads, and the
		// error image shows if the load fails.
		picView.setImageUrl(image.getSmallImgFile(), imageLoader);
	}
	
	
	@Click(R.id.banner_item_img)
	void openImages(){
		// Passes the whole detail bean and the position so the viewer can start at this image.
		GoodsImagesDetailActivity_.intent(getActivity())
		.setGoodsDetailBean(goodsDetail)
		.setPosition(position)
		.start();
	}
	
}
