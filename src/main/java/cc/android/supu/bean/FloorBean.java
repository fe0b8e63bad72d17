package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

/** 楼层实体 */
public class FloorBean extends BaseBean {

    private String floorName; // "floorName": "string", 楼层名称
    private String description;// "description": "string", 楼层描述
    private List<FloorItemBean> goodsFloorMedias;//"goodsFloorMedias": [  楼层设置
    private String wapLinkData;//                 "wapLinkData": "string",  商品详情对应的地址

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * When more than 6 items are held, only the last 6 are returned (the floor's grid shows 3 by 2);
     * the stored list is left as it is.
     */
    public List<FloorItemBean> getGoodsFloorMedias() {
        if (goodsFloorMedias == null) {
            goodsFloorMedias = new ArrayList<FloorItemBean>();
        }
        if (goodsFloorMedias.size() > 6) {
            return goodsFloorMedias.subList(goodsFloorMedias.size() - 6, goodsFloorMedias.size());
        }
        return goodsFloorMedias;
    }

    public void setGoodsFloorMedias(List<FloorItemBean> goodsFloorMedias) {
        this.goodsFloorMedias = goodsFloorMedias;
    }

    public String getWapLinkData() {
        return wapLinkData;
    }

    public void setWapLinkData(String wapLinkData) {
        this.wapLinkData = wapLinkData;
    }
}
