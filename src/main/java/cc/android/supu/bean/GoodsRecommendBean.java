/*
 * Wraps the list of SuitBean packages; GoodsBean reads it and inserts its own goods into each
 * package's goods list.
 */
package cc.android.supu.bean;

import java.util.List;

public class GoodsRecommendBean extends BaseBean {

	private List<SuitBean> packageMandatedDetailList;

	public List<SuitBean> getPackageMandatedDetailList() {
		return packageMandatedDetailList;
	}

	public void setPackageMandatedDetailList(
			List<SuitBean> packageMandatedDetailList) {
		this.packageMandatedDetailList = packageMandatedDetailList;
	}

}
