/*
 * Describes one goods image: its name, owning goods id, a size type code and two file paths.
 */
package cc.android.supu.bean;

public class GoodsImageBean extends BaseBean {
	private String imageName;
	private String goodsId;
	/**
	 * GoodsBean.getGoodsImages removes entries whose size type is 0 from its list.
	 */
	private int imageSizeType;
	private String imgFile;
	private String smallImgFile;
	
	public GoodsImageBean() {

	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public int getImageSizeType() {
		return imageSizeType;
	}

	public void setImageSizeType(int imageSizeType) {
		this.imageSizeType = imageSizeType;
	}

	/**
	 * imgFile and smallImgFile have getters only; nothing in this class assigns them.
	 */
	public String getImgFile() {
		return imgFile;
	}

	public String getSmallImgFile() {
		return smallImgFile;
	}
}
