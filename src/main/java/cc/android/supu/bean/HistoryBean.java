/*
 * Holds one search history entry: a search key string and a search time string, with plain getters
 * and setters.
 */
package cc.android.supu.bean;

public class HistoryBean extends BaseBean {

	  String searchkey;
	  String searchTime;
	
	
	
	public String getSearchTime() {
		return searchTime;
	}
	public void setSearchTime(String searchTime) {
		this.searchTime = searchTime;
	}
	public String getSearchkey() {
		return searchkey;
	}
	public void setSearchkey(String searchkey) {
		this.searchkey = searchkey;
	}


	
}
