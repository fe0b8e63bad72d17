/*
 * Declares a RecyclerView adapter for picking goods, along with the view holder for one goods row.
 * That holder caches the row's image, name, price, quantity label, quantity text, and the buttons
 * that lower or raise the quantity.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 添加商品适配器
 */
public class GoodsSelectAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * 商品item视图
     */
    private class GoodsItemViewHolder extends RecyclerView.ViewHolder {

        // 商品图片
        public SimpleDraweeView imageView;
        // 商品名称
        public TextView nameText;
        // 商品价格
        public TextView priceText;
        // 商品数量标签
        public TextView quantityLabel;
        // 商品数量文本
        public TextView quantityText;
        // 减少商品数量按钮
        public Button reduceButton;
        // 增加商品数量按钮
        public Button addButton;

        /**
         * Each child is looked up once by id in the inflated row, so the item layout must contain
         * all seven ids. A missing id leaves that field null, and a view of another type fails the
         * cast.
         */
        public GoodsItemViewHolder(View itemView) {
            super(itemView);

            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_goods_img);
            nameText = (TextView) itemView.findViewById(R.id.item_goods_name);
            priceText = (TextView) itemView.findViewById(R.id.item_goods_price);
            quantityLabel = (TextView) itemView.findViewById(R.id.tv_num);
            quantityText = (TextView) itemView.findViewById(R.id.item_goods_num);
            reduceButton = (Button) itemView.findViewById(R.id.btn_reduce);
            addButton = (Button) itemView.findViewById(R.id.btn_add);
        }
    }


}
