/*
 * Shows each cart group as a header row with its warehouse name, discount, freight, item count and
 * total, and nests a vertical RecyclerView for that group's goods. onBindViewHolder reads the
 * group at the given position from the shared list. It then hands that same list and position to a
 * new GoodsCartItemAdapter, so the inner rows always come from the group the header describes.
 * Freight is looked up in a map keyed by warehouse name. When that map is null or empty, freight
 * shows as zero and the total is the group's sum alone.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.MoneyFormat;

import java.util.List;
import java.util.Map;

public class GoodsCartAdapter extends BaseAdapter {
    private List<BaseBean> cartGroups;
    private Activity activity;
    /**
     * Freight amounts keyed by the value of getWarehouseName(); may be null, in which case every
     * group shows zero freight.
     */
    private Map<String, String> freightMap;
    public GoodsCartAdapter(List<BaseBean> cartGroups, Map<String, String> freightMap, Activity activity) {
        this.cartGroups = cartGroups;
        this.activity = activity;
        this.freightMap = freightMap;
    }

    // 统计商品数量, 赠品仅在 isOperation 为 true 时计入
    private int countGoods(int position) {
        int count = 0;
        for(int i = 0; i < getGroup(position).getCartList().size(); i++) {
            if(! getGroup(position).getCartList().get(i).isIsGift()) {
                // Integer.valueOf throws NumberFormatException if a count string is not an
                // integer, which fails the whole bind.
                count += Integer.valueOf(getGroup(position).getCartList().get(i).getCount());
            } else {
                if(getGroup(position).getCartList().get(i).isOperation()) {
                    count += Integer.valueOf(getGroup(position).getCartList().get(i).getCount());
                }
            }

        }
        return count;
    }

    public CartListBean getGroup(int position) {
        // The cast is unchecked, so every entry in cartGroups must be a CartListBean.
        return (CartListBean) cartGroups.get(position);
    }

    @Override
    public int getItemCount() {
        return cartGroups == null ? 0 : cartGroups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartGroupHolder groupHolder = (CartGroupHolder)holder;
        groupHolder.warehouseView.setText(getGroup(position).getWarehouseName());
        // Only the exact string "0" hides the discount; a value such as "0.00" is still shown.
        if("0".equals(getGroup(position).getDiscountAmount())){
            groupHolder.discountView.setVisibility(View.GONE);
        }else {
            groupHolder.discountView.setVisibility(View.VISIBLE);
            groupHolder.discountView.setText("优惠："+ MoneyFormat.formatPrice(getGroup(position).getDiscountAmount()));
        }
        if(freightMap != null && freightMap.size() > 0) {
            groupHolder.freightView.setText("运费：" + MoneyFormat.formatPrice(freightMap.get(getGroup(position).getWarehouseName())));
        }else {
            groupHolder.freightView.setText("运费：" + MoneyFormat.formatPrice("0"));
        }

        groupHolder.countView.setText(countGoods(position) + "");
        if(freightMap != null && freightMap.size() > 0) {
            // The total adds freight to the group sum, e.g. sum "99.5" and freight "10" give
            // 109.5, which is then formatted as a price.
            double sum = MoneyFormat.parseDoubleSafe(getGroup(position).getSumAmount()) + MoneyFormat.parseDoubleSafe(freightMap.get(getGroup(position).getWarehouseName()));
            groupHolder.sumView.setText(MoneyFormat.formatPrice(sum + ""));
        }else {
            groupHolder.sumView.setText(MoneyFormat.formatPrice(getGroup(position).getSumAmount()));
        }

        // A new layout manager and inner adapter are created on every bind, so a recycled header
        // never keeps the previous group's rows.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        groupHolder.goodsRecyclerView.setLayoutManager(manager);

        ViewGroup.LayoutParams layoutParams = groupHolder.goodsRecyclerView.getLayoutParams();
        int layoutHeight = 0;
        // The inner list gets a fixed height equal to the sum of its row heights: 40dp per gift
        // and 107dp per other item. For example, two goods and one gift give 254dp, so every row
        // fits at once; these constants must track the gift and goods row layouts.
        for(int i = 0; i < getGroup(position).getCartList().size(); i++) {
            if(getGroup(position).getCartList().get(i).isIsGift()){
                layoutHeight += ScreenUtils.dipToPx(40);
            } else {
                layoutHeight += ScreenUtils.dipToPx(107);
            }
        }
        layoutParams.height = layoutHeight;
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        groupHolder.goodsRecyclerView.setLayoutParams(layoutParams);

        GoodsCartItemAdapter adapter = new GoodsCartItemAdapter(cartGroups, position, activity);
        groupHolder.goodsRecyclerView.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup group, int i) {
        // There is only one view type, so every row inflates the same header layout.
        View v = LayoutInflater.from(group.getContext()).inflate(R.layout.item_cart_top,group, false);
        return new CartGroupHolder(this, v);
    }
}
