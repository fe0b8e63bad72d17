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

public class CategortThreeAdapter extends BaseAdapter {
    Activity activity;
    private List<CategoryListBean> items;
    private int columns;

    public CategortThreeAdapter(List<CategoryListBean> items, Activity activity, int column) {
        this.items = items;
        this.activity = activity;
        this.columns = column;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_three_item, parent, false);
        CategoryThreeViewHolder viewHolder;
        viewHolder = new CategoryThreeViewHolder(itemView);
        ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
        // Three images share each row after 90dp is taken off, and each is half as tall as it is
        // wide. For example, 1080px with a dpToPx(90) of 270 gives 270px by 135px. This is set
        // once per holder.
        layoutParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(90)) / 3;
        layoutParams.height = layoutParams.width / 2;
        viewHolder.image.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryThreeViewHolder viewHolder = (CategoryThreeViewHolder) holder;
        viewHolder.nameText.setText(getCategory(position).getName());

        // getImages() is only called when quality is not 3, and must then be non-null. The image
        // loads only if its app image is not null or blank, using the large image URI.
        if (3 != AppPrefs.getInstance().getImgQuality() && !StringUtils.isNullOrBlank(getCategory(position).getImages().getAppImage())) {
            viewHolder.image.setImageURI(ImageUtil.getLargeImageUri(getCategory(position).getImages().getAppImage()));
        } else {
            viewHolder.image.setImageURI((android.net.Uri) null);
        }

        // Both branches set the text color and the filter, so recycled holders follow the current
        // theme. MULTIPLY with white keeps image colors, while gray darkens them.
        if (AppPrefs.getInstance().isThemeSupported()) {
            viewHolder.nameText.setTextColor(activity.getResources().getColorStateList(R.color.bg_text_color_gray_default_night));
            viewHolder.image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            viewHolder.nameText.setTextColor(activity.getResources().getColorStateList(R.color.bg_text_color_gray_default));
            viewHolder.image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        }
        viewHolder.itemView.setOnClickListener(new CategoryThreeItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns zero when items is null, so getCategory is never asked for an entry then.
        return items != null ? items.size() : 0;
    }

    CategoryListBean getCategory(int position) {
        return items.get(position);
    }

    private class CategoryThreeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public LinearLayout container;
        public SimpleDraweeView image;
        View rootView;

        public CategoryThreeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.item_three_name);
            container = (LinearLayout) itemView.findViewById(R.id.view_main);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_three_img);
        }
    }
}
