/*
 * Holds up to four image strings for one picture: standard and high definition, plus a brand-hall
 * image and an overseas-shopping image, according to the field notes. No defaults are supplied, so
 * an unset field reads as null.
 */
package cc.android.supu.bean;

public class ImageBean extends BaseBean {
	private String imageSD;// 标清图片
	private String imageHD;// 高清图
	private String appImage;// 品牌馆图片
	private String pcImage;// 海淘图片

	public String getImageSD() {
		return imageSD;
	}

	public void setImageSD(String imageSD) {
		this.imageSD = imageSD;
	}

	public String getImageHD() {
		return imageHD;
	}

	public void setImageHD(String imageHD) {
		this.imageHD = imageHD;
	}

	public String getAppImage() {
		return appImage;
	}

	public void setAppImage(String appImage) {
		this.appImage = appImage;
	}

	public String getPcImage() {
		return pcImage;
	}

	public void setPcImage(String pcImage) {
		this.pcImage = pcImage;
	}
}
