/*
 * Goods entry pairing a goodsId with nested CollectionGoodsDetailsBean details and a selection
 * flag.
 */
package cc.android.supu.bean;

public class CollectionGoodsBean extends BaseBean {

    private String goodsId;
    private boolean isSelected;
    private CollectionGoodsDetailsBean goodsCollectionDetails;

    public String getGoodsId() {
        return goodsId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The only setter; the flag starts false and changes only through this call.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public CollectionGoodsDetailsBean getGoodsCollectionDetails() {
        return goodsCollectionDetails;
    }
}
