/*
 * One recommended goods entry with id, name and subtitle, all read-only strings.
 */
package cc.android.supu.bean;

public class RecommendGoodsBean extends BaseBean {

    private String goodsId;
    private String goodsName;
    private String subTitle;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
