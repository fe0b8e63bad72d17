package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CategoryListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Shows one brand category per cell, each with a name and a logo that follows the current day or
 * night theme.
 */
public class BrandThreeAdapter extends BaseAdapter {
    Activity activity;
    private List<CategoryListBean> items;

    public BrandThreeAdapter(List<CategoryListBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_three_item, parent, false);
        BrandThreeViewHolder viewHolder;
        viewHolder = new BrandThreeViewHolder(itemView);
        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        // Three logos share the screen width after 180dp is taken off, and each is half as tall as
        // it is wide. For example, a 1080px screen where dpToPx(180) is 540 gives 180px by 90px.
        // This is set once per holder, not on each bind.
        layoutParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(180)) / 3;
        layoutParams.height = layoutParams.width / 2;
        viewHolder.image.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BrandThreeViewHolder viewHolder = (BrandThreeViewHolder) holder;
        viewHolder.nameText.setText(getCategory(position).getName());

        // Both branches set a filter and a text color, so a recycled holder never keeps the other
        // theme's look. MULTIPLY with white leaves the logo colors unchanged, while gray darkens
        // them.
        if (AppPrefs.getInstance().isThemeSupported()) {
            viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            viewHolder.nameText.setTextColor(activity.getResources().getColorStateList(R.color.bg_text_color_gray_default_night));
        } else {
            viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            viewHolder.nameText.setTextColor(activity.getResources().getColorStateList(R.color.bg_text_color_gray_default));
        }

        // The logo is loaded only when image quality is not 3 and the logo is not null or blank.
        if (3 != AppPrefs.getInstance().getImgQuality() && !StringUtils.isNullOrBlank(getCategory(position).getLogo())) {
            viewHolder.image.setImageURI(ImageUtil.getMediumImageUri(getCategory(position).getLogo()));
        }

        // The listener keeps the position from this bind.
        viewHolder.itemView.setOnClickListener(new BrandGoodsOpenListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns zero when items is null, so getCategory is never reached then.
        return items != null ? items.size() : 0;
    }

    CategoryListBean getCategory(int position) {
        return items.get(position);
    }

    private class BrandThreeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public SimpleDraweeView image;
        public LinearLayout container;
        View rootView;

        public BrandThreeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.item_three_name);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_brand_img);
            container = (LinearLayout) itemView.findViewById(R.id.view_main);
        }
    }
}
