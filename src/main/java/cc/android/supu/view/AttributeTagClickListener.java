/*
 * Tag handler for one attribute row: position indexes the attribute's values in the order the tags
 * were built. A non-blank goods id that differs from the popup's goodsId replaces it and triggers
 * loadGoods; the current one is ignored.
 */
package cc.android.supu.view;

import cc.android.supu.bean.AttributeBean;
import cc.android.supu.util.StringUtils;

import com.supumall.view.TagCloudView;

class AttributeTagClickListener implements TagCloudView.OnTagClickListener {

    final AttributeBean attribute;
    final AddCartPopupWindow popup;

    AttributeTagClickListener(AddCartPopupWindow popup, AttributeBean attribute) {
        this.popup = popup;
        this.attribute = attribute;
    }

    @Override
    public void onTagClick(int position) {
        String curGoodsId = attribute.getValues().get(position).getGoodsId();
        if (!StringUtils.isNullOrBlank(curGoodsId) && !popup.goodsId.equals(curGoodsId)) {
            popup.goodsId = curGoodsId;
            popup.activity.loadGoods(popup.goodsId);
        }
    }
}
