/*
 * Extends GoodsBaseBean with an activity list, an AttributesListBean, a list of image beans, a
 * note, an integer stock and a web address string. One object therefore carries both the inherited
 * fields and these details.
 */
package cc.android.supu.bean;

import java.util.List;

public class GoodsDetailBean extends GoodsBaseBean {

	private List<ActivityBean> ActivityList;
	private AttributesListBean Attributes;
	private List<GoodsImageBean> GoodsImages;

	private String Note;
	/**
	 * An int defaulting to 0, separate from the inherited IsNoStock flag; nothing here keeps the
	 * two consistent.
	 */
	private int Stock;
	private String WebUrl;
	
	public List<ActivityBean> getActivityList() {
		return ActivityList;
	}
	public AttributesListBean getAttributes() {
		return Attributes;
	}
	public List<GoodsImageBean> getGoodsImages() {
		return GoodsImages;
	}
	public String getNote() {
		return Note;
	}
	public int getStock() {
		return Stock;
	}
	public String getWebUrl() {
		return WebUrl;
	}
	public void setActivityList(List<ActivityBean> activityList) {
		ActivityList = activityList;
	}
	public void setAttributes(AttributesListBean attributes) {
		Attributes = attributes;
	}
	public void setGoodsImages(List<GoodsImageBean> goodsImages) {
		GoodsImages = goodsImages;
	}
	public void setNote(String note) {
		Note = note;
	}
	public void setStock(int stock) {
		Stock = stock;
	}
	public void setWebUrl(String webUrl) {
		WebUrl = webUrl;
	}
	

}
