/*
 * Lists coupons in up to two headed sections on a RecyclerView through BaseTreeAdapter's group,
 * header, child and footer callbacks. One section exists per non-empty coupon list. The category
 * list takes section 0 when it has items, otherwise the brand list moves up into section 0, and
 * any other section is brands. getChildCount, the header binder and getCoupon all apply that same
 * mapping, so they have to change together. Clicks report section and row to the listener, which
 * can turn them back into a bean with getCoupon.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.CouponsBean;
import cc.android.supu.view.OnItemActionListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 优惠券列表适配器
 */

public class CouponsAdapter extends BaseTreeAdapter {

    private List<CouponsBean> brandCoupons;
    private List<CouponsBean> categoryCoupons;

    /**
     * The first argument becomes the category list and the second the brand list, which is the
     * reverse of the field order above.
     */
    public CouponsAdapter(List<CouponsBean> couponsBeans, List<CouponsBean> brandBeans) {
        this.brandCoupons = brandBeans;
        this.categoryCoupons = couponsBeans;
    }

    @Override
    public int getGroupCount() {
        // Example: 3 category coupons and no brand coupons give one section; both lists non-empty
        // give two.
        int sectionCount = 0;
        if (brandCoupons != null && brandCoupons.size() != 0) {
            sectionCount ++;
        }
        if (categoryCoupons != null && categoryCoupons.size() != 0) {
            sectionCount ++;
        }
        return sectionCount;
    }

    @Override
    public int getChildCount(int section) {
        if (section == 0) {
            // Section 0 shows category coupons when there are any, else brand coupons; e.g. 0
            // category and 4 brand coupons give 4 rows in section 0.
            return categoryCoupons.size() > 0 ? categoryCoupons.size() : brandCoupons.size();
        }
        return brandCoupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons_header, parent, false);
        return new TitleHolder(header);
    }

    @Override
    public void onBindParentViewHolder(RecyclerView.ViewHolder holder, int section) {
        TitleHolder headerHolder = (TitleHolder) holder;
        // The title follows the same choice as getChildCount: 品类券 (category coupons) when the
        // category list has items, otherwise 品牌券 (brand coupons).
        if (section == 0) {
            if (categoryCoupons != null && categoryCoupons.size() > 0) {
                headerHolder.title.setText("品类券");
            } else {
                headerHolder.title.setText("品牌券");
            }
        } else {
            headerHolder.title.setText("品牌券");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params declared on the footer layout's root are not
        // applied.
        View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons_footer, null);
        return new FooterHolder(footer);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new ItemHolder(item);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, final int section, final int row) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final CouponsBean bean = getCoupon(section, row);
        // When the stored image mode is 3, no image URI is set for the row.
        if (3 != AppPrefs.getInstance().getImageMode()) {
            itemHolder.image.setImageURI(ImageUtil.getOriginalImageUri(bean.getImage()));
        }
        itemHolder.name.setText(bean.getTicketName());
        itemHolder.amount.setText(MoneyFormat.formatPrice(bean.getDisAmount()));
        itemHolder.points.setText(bean.getPoints() + "");
        itemHolder.progress.setText(bean.getTotalExchange() + "%");
        // The same exchange string feeds the percentage label, the progress bar and the check
        // below; e.g. "45" shows "45%" with the bar at 45, and a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        itemHolder.progressBar.setProgress(Integer.valueOf(bean.getTotalExchange()));
        itemHolder.condition.setText("满" + bean.getMinOrderAmount() + "可用");

        // Only the exact string "100" counts as fully claimed (已抢光); otherwise the button reads 兑
        // 换 (exchange) until the bean reports it was obtained, then 立即使用 (use now).
        if ("100".equals(bean.getTotalExchange())) {
            itemHolder.rightLayout.setBackgroundResource(R.drawable.bg_coupons_right_2);
            itemHolder.action.setBackgroundResource(R.drawable.bg_coupons_get);
            itemHolder.action.setText("已抢光");
        } else {
            itemHolder.rightLayout.setBackgroundResource(R.drawable.bg_coupons_right_1);
            if (!bean.isGet()) {
                itemHolder.action.setBackgroundResource(R.drawable.bg_coupons_get);
                itemHolder.action.setText("兑 换");
            } else {
                itemHolder.action.setBackgroundResource(R.drawable.bg_coupons_button_use);
                itemHolder.action.setText("立即使用");
            }
        }
        // setBackgroundResource can replace a view's padding with the drawable's own, so the 16dp
        // by 4dp padding is set again after the background is chosen.
        itemHolder.action.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(4), ScreenUtils.dp2px(16), ScreenUtils.dp2px(4));
        // The button and the whole row send the same section and row to the listener, so the
        // listener tells them apart by the clicked view.
        itemHolder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemAction(v, section, row);
            }
        });
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemAction(v, section, row);
            }
        });
    }

    /**
     * Resolves a section and row with the same mapping as getChildCount, e.g. section 1, row 2 is
     * always the third brand coupon.
     */
    public CouponsBean getCoupon(int section, int row) {
        if (section == 0) {
            return categoryCoupons.size() > 0 ? categoryCoupons.get(row) : brandCoupons.get(row);
        }
        return brandCoupons.get(row);
    }

    private class TitleHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }

    }

    private class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }

    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView name;
        public TextView amount;
        public TextView condition;
        public TextView points;
        public TextView action;
        public TextView progress;
        public ProgressBar progressBar;
        public LinearLayout rightLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            amount = (TextView) itemView.findViewById(R.id.tv_amount);
            condition = (TextView) itemView.findViewById(R.id.tv_condition);
            points = (TextView) itemView.findViewById(R.id.tv_points);
            action = (TextView) itemView.findViewById(R.id.tv_action);
            progress = (TextView) itemView.findViewById(R.id.tv_progress);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.ll_right);
        }
    }

    /**
     * Stays null until setListener is called; clicks are ignored while it is null.
     */
    private OnItemActionListener listener;

    public void setListener(OnItemActionListener l) {
        this.listener = l;
    }

    public int getColor2(int id) {
        return MyApplication.getInstance().getResources().getColor(id);
    }

}
