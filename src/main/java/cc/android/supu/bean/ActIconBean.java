/*
 * Holds three image references for one activity, for the home page, the list logo and a large
 * image, as Strings that stay null until set; nothing is derived or checked.
 */
package cc.android.supu.bean;

public class ActIconBean extends BaseBean {
    
    /** 首页活动图标 */
    private String homeImg;
    
    /** 活动列表logo图标 */
    private String logoImg;
    
    /** 大图 */
    private String bigImg;
    
    public String getHomeImg() {
        return homeImg;
    }

    public void setHomeImg(String homeImg) {
        this.homeImg = homeImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }
    

}
