/*
 * Holds a list of BoutiqueSaleBean items and a total-count string, with helpers that append to or
 * clear that list in place.
 */
package cc.android.supu.bean;

import java.util.List;

public class BoutiqueSaleListBean extends BaseBean {
	
	private List<BoutiqueSaleBean> FlashItem;
	private String TotalCount;
	
	public void addBoutiqueList(List<BoutiqueSaleBean> boutiques) {
		FlashItem.addAll(boutiques);
	}

	/**
	 * Does nothing when the list is null or empty. Otherwise it empties the same list object the
	 * setter received.
	 */
	public void clearGoodsBeans() {
		if (FlashItem != null && !FlashItem.isEmpty())
			FlashItem.clear();
	}

	public List<BoutiqueSaleBean> getFlashItem() {
		return FlashItem;
	}
	
	public String getTotalCount() {
		return TotalCount;
	}

	public void setFlashItem(List<BoutiqueSaleBean> flashItem) {
		FlashItem = flashItem;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}
	
	

}
