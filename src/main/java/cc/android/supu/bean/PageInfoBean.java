/*
 * Paging data for the list beans, kept as three Strings; nothing here parses them or checks that
 * PageIndex and PageSize fit within RecordCount, so callers must convert them and handle null.
 */
package cc.android.supu.bean;

public class PageInfoBean extends BaseBean {

	private String PageIndex;
	private String PageSize;
	private String RecordCount;

	public String getPageIndex() {
		return PageIndex;
	}

	public String getPageSize() {
		return PageSize;
	}

	public String getRecordCount() {
		return RecordCount;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	public void setRecordCount(String recordCount) {
		RecordCount = recordCount;
	}

}
