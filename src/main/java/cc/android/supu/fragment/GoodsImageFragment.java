/*
 * Loads a product's full-size image, taken from the image bean argument, into a zoomable
 * PhotoView.
 */
package cc.android.supu.fragment;

import cc.android.supu.R;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.common.BitmapCache;

import com.android.volley.toolbox.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.PhotoView;

@EFragment(R.layout.goods_detail_image_item)
public class GoodsImageFragment extends BaseFragment{
	
	@FragmentArg
	GoodsImageBean image;
	
	@ViewById(R.id.details_item_img)
	PhotoView photoView;
	private ImageLoader imageLoader;
	
	@AfterViews
	void initViews(){
		imageLoader = new ImageLoader(MyApplication.getInstance()
				.getRequestQueue(), BitmapCache.getInstance());
		
		// Uses a plain image listener with 0 for both the default and error images, so no
		// placeholder is set while loading or on failure.
		imageLoader.get(image.getImgFile(), ImageLoader.getImageListener(photoView, 0, 0));
	}
	
}
