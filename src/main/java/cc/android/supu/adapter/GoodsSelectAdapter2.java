/*
 * Lets the user pick, for each ordered goods line, how many units to select, from zero up to the
 * quantity ordered. The constructor copies each bean's goods count into originalNumbers and resets
 * the bean count to zero. From then on, the bean holds the selection and originalNumbers holds the
 * upper bound, and both lists share indexes. getView draws each row and attaches
 * AddCountClickListener and ReduceCountClickListener, which change the bean and the row views in
 * place. getGoodsList returns the beans with their selected counts.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSelectAdapter2 extends android.widget.BaseAdapter {
    /**
     * Package-visible so the add and reduce listeners can write the selected count into these
     * beans.
     */
    List<OrderGoodsDetailBean> goodsList;
    /**
     * Holds the original ordered quantity per position; it is filled once in the constructor and
     * is the bound the add listener checks.
     */
    List<Integer> originalNumbers = new ArrayList<>();

    @Override
    public Object getItem(int i) {
        return getGoods(i);
    }

    public GoodsSelectAdapter2(List<OrderGoodsDetailBean> goodsList) {
        this.goodsList = goodsList;
        
        // The caller's beans themselves are changed here. After this loop, getGoodsNum of every
        // bean is 0 until a listener changes it.
        for(int i=0;i<goodsList.size();i++){
        	originalNumbers.add(goodsList.get(i).getGoodsNum());
        	goodsList.get(i).setGoodsNum(0);
        }
        
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public OrderGoodsDetailBean getGoods(int index) {
        return goodsList.get(index);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_select_goods, null);
        }
        SimpleDraweeView imageView = ViewHolders.findCachedView(view, R.id.item_goods_img);
        if (3 != AppPrefs.getInstance().getImgQuality()) {
        }
        TextView tvTitle = ViewHolders.findCachedView(view, R.id.tv_goods_title);
        tvTitle.setText(getGoods(i).getGoodsName());
        TextView tvPriceShop = ViewHolders.findCachedView(view, R.id.item_price_shop);
        tvPriceShop.setText(MoneyFormat.formatPrice(getGoods(i).getPurchasePrice()));
        TextView tvPriceNumber = ViewHolders.findCachedView(view, R.id.tv_goods_number);
        // Shows the ordered quantity; the bean now holds the selected count.
        tvPriceNumber.setText("数量："+originalNumbers.get(i));
        
       
        final TextView tvLoss = ViewHolders.findCachedView(view, R.id.btn_reduce);
        final TextView tvNumber = ViewHolders.findCachedView(view, R.id.tv_number);
        final TextView tvAdd = ViewHolders.findCachedView(view, R.id.btn_add);
        
        
        // New listeners are attached on each bind, so a reused row's buttons act on the position
        // just drawn, not the one before.
        tvLoss.setOnClickListener(new ReduceCountClickListener(this,tvNumber, tvLoss, tvAdd, i));
        tvAdd.setOnClickListener(new AddCountClickListener(this,tvNumber, i, tvAdd, tvLoss));
        // Button states come from the selection and its bound. For example, 0 of 2 enables add and
        // disables reduce, while 2 of 2 does the reverse.
        int selected = getGoods(i).getGoodsNum();
        tvNumber.setText(String.valueOf(selected));
        boolean canAdd = selected < originalNumbers.get(i);
        tvAdd.setClickable(canAdd);
        tvAdd.setEnabled(canAdd);
        // The reduce button is enabled only when the selected count can be lowered.
        tvLoss.setClickable(selected > 0);
        tvLoss.setEnabled(selected > 0);

        return view;
    }
    public List<OrderGoodsDetailBean> getGoodsList(){
    	return goodsList;
    }
}
