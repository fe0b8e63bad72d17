/*
 * Holds one attribute value of a goods item: its name, content, image, sort key, goods ID and
 * goods status, each read and written directly with no checks.
 */
package cc.android.supu.bean;

public class AttributeValueBean extends BaseBean {
    
    private String goodsId;
    
    private String image;
    
    private String valueContent;
    
    private String valueName;
    
    /**
     * valueSort only stores a number; no ordering happens here, and an unset value reads 0.
     */
    private int valueSort;
    
    /**
     * goodsStatus is a raw int code, 0 until set.
     */
    private int goodsStatus;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getValueContent() {
        return valueContent;
    }

    public void setValueContent(String valueContent) {
        this.valueContent = valueContent;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public int getValueSort() {
        return valueSort;
    }

    public void setValueSort(int valueSort) {
        this.valueSort = valueSort;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }
    
    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
    

}
