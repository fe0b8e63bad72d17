/*
 * Holds a list of BoutiqueBaseBean items with a PageInfoBean and a total-count string. Callers can
 * append to that list or empty it in place.
 */
package cc.android.supu.bean;

import java.util.List;

public class BoutiqueListBean extends BaseBean {

	private List<BoutiqueBaseBean> FlashItem;
	private PageInfoBean PageInfo;
	private String Totalcount;

	/**
	 * FlashItem must first be set to a list that allows adding. If FlashItem or boutiques is null,
	 * addAll throws NullPointerException.
	 */
	public void addBoutiqueList(List<BoutiqueBaseBean> boutiques) {
		FlashItem.addAll(boutiques);
	}

	public void clearGoodsBeans() {
		if (FlashItem != null && !FlashItem.isEmpty())
			FlashItem.clear();
	}

	public List<BoutiqueBaseBean> getFlashItem() {
		return FlashItem;
	}

	public PageInfoBean getPageInfo() {
		return PageInfo;
	}

	public String getTotalcount() {
		return Totalcount;
	}

	public void setFlashItem(List<BoutiqueBaseBean> flashItem) {
		FlashItem = flashItem;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		PageInfo = pageInfo;
	}

	public void setTotalcount(String totalcount) {
		Totalcount = totalcount;
	}

}
