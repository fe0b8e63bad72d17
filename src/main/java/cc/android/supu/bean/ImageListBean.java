/*
 * Wraps a list of GoodsImageBean entries. The getter returns the stored list as it is, so it is
 * null until set.
 */
package cc.android.supu.bean;

import java.util.List;

public class ImageListBean extends BaseBean {
	private List<GoodsImageBean> images;

	public List<GoodsImageBean> getImages() {
		return images;
	}

	public void setImages(List<GoodsImageBean> images) {
		this.images = images;
	}
}
