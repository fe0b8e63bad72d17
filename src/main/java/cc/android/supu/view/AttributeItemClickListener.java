/*
 * Grid-item handler for one attribute row: it maps the tapped position to that value's goods id
 * and, when the id is non-blank and differs from the popup's goodsId, stores it there and asks the
 * activity to load that goods. Tapping the current value does nothing.
 */
package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.AttributeBean;
import cc.android.supu.util.StringUtils;

class AttributeItemClickListener implements AdapterView.OnItemClickListener {

    final AttributeBean attribute;
    final AddCartPopupWindow popup;

    AttributeItemClickListener(AddCartPopupWindow popup, AttributeBean attribute) {
        this.popup = popup;
        this.attribute = attribute;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String curGoodsId = attribute.getValues().get(position).getGoodsId();
        if (!StringUtils.isNullOrBlank(curGoodsId) && !popup.goodsId.equals(curGoodsId)) {
            popup.goodsId = curGoodsId;
            popup.activity.loadGoods(popup.goodsId);
        }
    }
}
