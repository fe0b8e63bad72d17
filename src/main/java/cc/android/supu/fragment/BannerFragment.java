/*
 * Shows one banner image and opens a different screen, chosen by the banner's link type, when it
 * is tapped. initViews picks between a network image loaded from the banner's picture URL and a
 * local fallback image, based on the stored user type. Both views send taps to onBannerClick,
 * which branches on the link type read from the bean argument.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.ImageView;

import cc.android.supu.R;
import cc.android.supu.activity.ActActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.LinkSearchActivity_;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.common.BitmapCache;
import cc.android.supu.util.AppPrefs;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.banner_item)
public class BannerFragment extends BaseFragment {

	@FragmentArg
	BannerBean bean;
	
	@ViewById(R.id.banner_item_img)
	NetworkImageView image;
	@ViewById(R.id.banner_item_img_no)
	ImageView fallbackImage;
	/**
	 * Created in initViews over the app's request queue and the BitmapCache instance; setImageUrl
	 * needs it to fetch the picture.
	 */
	ImageLoader imageLoader;
	
	
	@AfterViews
	void initViews() {
		
		imageLoader = new ImageLoader(MyApplication.getInstance()
				.getRequestQueue(), BitmapCache.getInstance());
		
		boolean isNoViceUser = false;
		
		// user type 3 shows the local fallback image instead of loading from the network
		if (3 == AppPrefs.getInstance().getUserType()) {
			isNoViceUser = true;
		}
		
		if(!isNoViceUser){
			image.setVisibility(View.VISIBLE);
			fallbackImage.setVisibility(View.GONE);
			// The default image shows while the picture loads, and the error image shows if the
			// request fails.
			image.setDefaultImageResId(R.drawable.banner_default_img);
			image.setErrorImageResId(R.drawable.banner_default_img_err);
			image.setImageUrl(bean.getPicUrl(), imageLoader);
		}else{
			image.setVisibility(View.GONE);
			fallbackImage.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Click({R.id.banner_item_img,R.id.banner_item_img_no})
	void onBannerClick(View v){
		if(isLinkType("Product")){
			 GoodDetailsActivity_.intent(this).goodsCode(bean.getLinkData()).start();//跳转商品详情
		}else if(isLinkType("List")){
			// Link data holds a category id and a brand id joined by a hyphen. For example,
			// "12-34" gives category "12" and brand "34", while "12" gives category "12" and an
			// empty brand.
			String brandAndCategoryIds = bean.getLinkData();
			String[] ids = brandAndCategoryIds.split("-");
			String categoryId = "";
			String brandId = "";
			if(ids.length >=1) categoryId=ids[0];
			if(ids.length >=2) brandId=ids[1];
			LinkSearchActivity_.intent(this)
				.setCategoryId(categoryId)
				.setBrandId(brandId)
				.start();//跳转商品品牌或分类品牌列表
		}else if(isLinkType("Search")){
			LinkSearchActivity_.intent(this)
				.setSearchContent(bean.getLinkData())
				.start();//跳转商品搜索
		}else if(isLinkType("Activity")){
			ActActivity_.intent(this).setLinkData(bean.getLinkData())
			.start();//跳转活动
		}
	}
	
	/**
	 * The comparison starts from the given type, so a null link type yields false and no branch in
	 * onBannerClick runs.
	 */
	boolean isLinkType(String type){
		return type.equals(bean.getLinkType());
	}
	
}
