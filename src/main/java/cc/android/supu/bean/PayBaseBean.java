/*
 * A Key and Name pair of Strings; PayBean holds a list of these under Payment.
 */
package cc.android.supu.bean;

public class PayBaseBean extends BaseBean {
	private String Key;
	private String Name;

	public String getKey() {
		return Key;
	}

	public String getName() {
		return Name;
	}

	public void setKey(String key) {
		Key = key;
	}

	public void setName(String name) {
		Name = name;
	}

}
