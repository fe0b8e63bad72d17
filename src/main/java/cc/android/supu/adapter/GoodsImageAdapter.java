/*
 * Feeds a looping goods-image pager. When images exist, getCount adds one extra page at each end,
 * and getItem maps those end pages onto the last and first real images, so swiping past an edge
 * lands on a matching picture.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.fragment.FragmentGoodsImage_;

/*
 * 商品图片及gif展示适配器
 */
public class GoodsImageAdapter extends FragmentStatePagerAdapter  {
	private ImageListBean imageList;
	
	/**
	 * 商品图片及gif展示适配器 构造方法
	 */
	public GoodsImageAdapter(FragmentManager fm, ImageListBean imgList) {
		super(fm);
		this.imageList = imgList;
	}

	/*
	 * 判断是否为空，并返回相应的数值
	 */
	@Override
	public int getCount() {
		// A null or empty image list yields zero pages rather than two empty padding pages.
		return imageList.getImages() != null && imageList.getImages().size() > 0 ? imageList.getImages().size() + 2 : 0;
	}

	/*
	 * 获得商品图片
	 */
	@Override
	public Fragment getItem(int position) {
		// 首尾各多一页，用于循环滑动
		if (position == 0) {
			position = getCount() - 2;
		} else if (position == getCount() - 1) {
			position = 1;
		}
		// The fragment gets the whole list plus a zero-based index. With 3 images the count is 5:
		// page 0 becomes 3 and then index 2, page 4 becomes 1 and then index 0, and pages 1 to 3
		// give indexes 0 to 2.
		return FragmentGoodsImage_.builder().imageList(imageList).position(position - 1).build();
	}
	
	/*
	 * 获取图片
	 */
	private GoodsImageBean getImageAt(int position) {
		if (imageList != null) {
			return imageList.getImages().get(position);
		}
		return null;
	}

}
