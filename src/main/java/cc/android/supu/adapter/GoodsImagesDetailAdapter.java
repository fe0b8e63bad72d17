/*
 * Pages through a list of goods images with one fragment per image, passing each image to its
 * fragment as an argument. A null list gives zero pages.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.GoodsImageFragment_;
import cc.android.supu.bean.GoodsImageBean;

import java.util.List;

public class GoodsImagesDetailAdapter extends FragmentPagerAdapter {

	private List<GoodsImageBean> images;

	public GoodsImagesDetailAdapter(final List<GoodsImageBean> images,
			final FragmentManager fragmentManager) {
		super(fragmentManager);
		this.images = images;
	}

	@Override
	public Fragment getItem(final int position) {
		return GoodsImageFragment_.builder().goodsImage(getImageAt(position)).build();// 注入参数
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	private GoodsImageBean getImageAt(final int index) {
		// The pager asks only for positions below getCount, so a non-null list is never indexed
		// out of range.
		return images == null ? null : images.get(index);
	}
}
