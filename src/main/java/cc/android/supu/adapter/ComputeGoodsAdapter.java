/*
 * Shows the goods chosen for checkout as a list of image rows. At construction, loadGoods flattens
 * the cart into one list: the selected goods from every seller group, plus every member of each
 * selected suit. The list is built only in the constructor, so a changed cart needs a new adapter.
 * Binding hides the count area, loads the goods image unless image quality is 3, tints it for the
 * theme and attaches a click listener. getTotalCount sums quantities over the same flattened list.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ComputeGoodsAdapter extends BaseAdapter {
    Context context;
    /**
     * Flattened selection built once by loadGoods; it is non-null after construction, even for a
     * null cart.
     */
    private List<CartGoodsBean> goods;

    public ComputeGoodsAdapter(CartBean cartBean, Context context) {
        this.context = context;
        loadGoods(cartBean);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ComputeGoodsViewHolder viewHolder = (ComputeGoodsViewHolder) holder;
        // The count area stays hidden on every row.
        viewHolder.countLayout.setVisibility(View.GONE);
        // image quality 3 means images are not loaded
        if (AppPrefs.getInstance().getImgQuality() != 3) {
            viewHolder.goodsImage.setImageURI(ImageUtil.getSmallImageUri(((CartGoodsBean) getItem(position)).getImageSD()));
        }
        if (AppPrefs.getInstance().isThemeSupported()) {
            // A gray multiply darkens the image for the night theme. A white multiply leaves
            // colors unchanged, which also replaces a night tint left on a recycled row.
            viewHolder.goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            viewHolder.goodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        // The click listener receives this adapter and the row position.
        viewHolder.itemView.setOnClickListener(new ComputeGoodsClickListener(this, position));
    }

    public int getTotalCount() {
        // Adds getCount() of every flattened item, suit members included; for example, counts of
        // 2, 1 and 3 give 6.
        int totalCount = 0;
        for (int i = 0; i < goods.size(); i++) {
            totalCount += goods.get(i).getCount();
        }
        return totalCount;
    }

    private class ComputeGoodsViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodsImage;
        public LinearLayout countLayout;
        public TextView countText;
        public TextView giftText;

        public ComputeGoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = (SimpleDraweeView) itemView.findViewById(R.id.item_order_goods_img);
            countLayout = (LinearLayout) itemView.findViewById(R.id.item_ll_goods_count);
            countText = (TextView) itemView.findViewById(R.id.item_tv_goods_count);
            giftText = (TextView) itemView.findViewById(R.id.tv_gift);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_goods_order, parent, false);
        return new ComputeGoodsViewHolder(view);
    }

    public BaseBean getItem(int postion) {
        // Returned as BaseBean, which binding casts back to CartGoodsBean. position must be below
        // goods.size().
        return goods.get(postion);
    }

    private void loadGoods(CartBean cartBean) {
        // A null cart leaves an empty list, so the adapter shows zero rows.
        goods = new ArrayList<>();
        if (cartBean != null) {
            for (int i = 0; i < cartBean.getCartList().size(); i++) {
                CartListBean item = cartBean.getCartList().get(i);
                if (item.getGoodsList() != null) {
                    for (int j = 0; j < item.getGoodsList().size(); j++) {
                        // Only goods flagged as selected are copied into the list.
                        if (item.getGoodsList().get(j).isSelected()) {
                            goods.add(item.getGoodsList().get(j));
                        }
                    }
                }

                if (item.getSuitList() != null) {
                    for (int k = 0; k < item.getSuitList().size(); k++) {
                        // a suit counts as selected when its first goods item is selected
                        if (item.getSuitList().get(k).getSuitGoods().get(0).isSelected()) {
                            // A selected suit contributes every member, whatever that member's own
                            // flag. Its goods list must hold at least one item, because get(0) is
                            // read first.
                            for (int n = 0; n < item.getSuitList().get(k).getSuitGoods().size(); n++) {
                                goods.add(item.getSuitList().get(k).getSuitGoods().get(n));
                            }
                        }
                    }
                }
            }
        }
    }
}
