/*
 * Holds a name string and a heat string through plain getters and setters, with no other logic.
 */
package cc.android.supu.bean;

public class HotWordBean extends BaseBean {
	
	private String Heat;
	private String Name;
	
	public String getHeat() {
		return Heat;
	}
	public String getName() {
		return Name;
	}
	public void setHeat(String heat) {
		Heat = heat;
	}
	public void setName(String name) {
		Name = name;
	}
	

}
