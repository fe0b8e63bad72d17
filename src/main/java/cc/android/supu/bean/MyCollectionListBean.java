/*
 * Holds a list of MyCollectionBaseBean with a PageInfoBean, plus helpers that append to or empty
 * that list in place.
 */
package cc.android.supu.bean;

import java.util.List;

public class MyCollectionListBean extends BaseBean {

	private List<MyCollectionBaseBean> FavoritesList;
	private PageInfoBean PageInfo;

	public void addMyCollectionList(List<MyCollectionBaseBean> favorites) {

		if (FavoritesList == null || favorites == null || favorites.isEmpty())
			return;

		FavoritesList.addAll(favorites);

	}

	/**
	 * Clears the very list passed to setFavoritesList, so any other holder of that list sees it
	 * emptied. A null or empty list is left alone.
	 */
	public void clearMyCollectiontList() {

		if (FavoritesList == null || FavoritesList.isEmpty())
			return;

		FavoritesList.clear();

	}

	public List<MyCollectionBaseBean> getFavoritesList() {
		return FavoritesList;
	}

	public PageInfoBean getPageInfo() {
		return PageInfo;
	}

	public void setFavoritesList(List<MyCollectionBaseBean> favoritesList) {
		FavoritesList = favoritesList;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		PageInfo = pageInfo;
	}

}
