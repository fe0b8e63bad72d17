/*
 * Binds a list of purchased goods awaiting evaluation into RecyclerView rows, and FooterAdapter
 * supplies the footer handling. The content count comes from the goods list of the bean given to
 * the constructor. Each bind reads one entry by position to fill in the name, purchase time and
 * order number, and, depending on the image load mode, sets a tinted image.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.ToEaidBaseBean;
import cc.android.supu.bean.ToEaidListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.view.AdapterItemListener;

import java.text.SimpleDateFormat;

public class ToEvaluateAdapter extends FooterAdapter {

    ToEaidListBean orderList;
    AdapterItemListener listener;
    Activity activity;

    public ToEvaluateAdapter(ToEaidListBean orderList, Activity activity) {
        this.orderList = orderList;
    }

    @Override
    public int getContentItemCount() {
        // A null bean gives zero content rows, so only the footer is shown, and only if it is
        // visible.
        return orderList == null ? 0 : orderList.getGoodsList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_order, parent, false);
        return new ToEvaluateViewHolder(this, view);
    }

    /**
     * Position is a content index starting at zero and must fall within the count that
     * getContentItemCount reports for the goods list.
     */
    public ToEaidBaseBean getItem(int position) {
        return orderList.getGoodsList().get(position);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToEvaluateViewHolder viewHolder = (ToEvaluateViewHolder) holder;
        viewHolder.goodsName.setText(getItem(position).getGoodsName());
        // add time is stored in seconds
        viewHolder.orderTime.setText("\u8d2d\u4e70\u65f6\u95f4\uff1a" + DateUtils.formatTime(Long.valueOf(getItem(position).getAddTime()) * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        // The order number follows a fixed label prefix, in the same way as the purchase time
        // above.
        viewHolder.orderSn.setText("\u8ba2\u5355\u53f7\uff1a" + getItem(position).getOrderSN());
        // In image load mode 3 the image view is not touched here, so a recycled row keeps
        // whatever image it last showed. Multiplying by white leaves colors unchanged, while gray
        // darkens the image in night mode.
        if (3 != AppPrefs.getInstance().getImageLoadMode()) {
            viewHolder.goodsImage.setImageURI(Uri.parse(getItem(position).getImgFile()));
            if (AppPrefs.getInstance().isNightMode())
                viewHolder.goodsImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            else
                viewHolder.goodsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        // A new listener is built on every bind and is given the adapter and the position bound
        // here.
        viewHolder.itemView.setOnClickListener(new ToEvaluateItemClickListener(this,position));
    }

    public void setOnItemClickListener(AdapterItemListener listener){
        this.listener = listener;
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isFooterEnabled() {
        return isFooterVisible();
    }
}
