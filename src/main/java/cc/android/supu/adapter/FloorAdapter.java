/*
 * Lays out shop floors as a grid-based tree list. Each FloorBean is a group with a title header,
 * its FloorItemBean media are the children, and a footer view is also supplied. The
 * GridLayoutManager goes to BaseTreeAdapter, and child cells are a third of the screen wide, so
 * three fit per row. The AppPrefs theme flag picks night or day colors, and the image quality
 * setting can skip child images. Clicks go to FloorLinkClickListener or FloorItemClickListener
 * with this adapter and the bean, and openGoodsList turns a comma-separated link into a goods-list
 * search.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.FloorBean;
import cc.android.supu.bean.FloorItemBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 楼层列表的适配器
 */
public class FloorAdapter extends BaseTreeAdapter {

    /**
     * Cast to FloorBean wherever read, so it must hold only floors.
     */
    private List<BaseBean> beans;
    Activity activity;

    /**
     * @param activity 宿主activity
     * @param list     数据源
     * @param manager  布局管理器
     */
    public FloorAdapter(List<BaseBean> list, GridLayoutManager manager, Activity activity) {
        super(manager);
        this.beans = list;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        // A null list means no groups.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        FloorBean bean = (FloorBean) beans.get(groupPosition);
        // A null floor entry has no children; otherwise each entry in its media list is one child.
        return bean == null ? 0 : bean.getGoodsFloorMedias().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_header, null);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindParentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // The header position is used directly as the group index into beans.
        FloorBean bean = (FloorBean) beans.get(position);
        headerHolder.titleText.setText(bean.getFloorName());// 设置楼层标题
        // The listener is attached even when the more control is then hidden.
        headerHolder.moreLayout.setOnClickListener(new FloorLinkClickListener(this, bean));

        // Hides the more control when the floor's wap link data is null or blank.
        if (StringUtils.isNullOrBlank(bean.getWapLinkData())) {// 如果楼层无链接则隐藏更多
            headerHolder.moreLayout.setVisibility(View.GONE);
        } else {
            headerHolder.moreLayout.setVisibility(View.VISIBLE);
        }

        if (AppPrefs.getInstance().isThemeSupported()) {
            // Colors cycle every five floors by group position, so floors 0 and 5 match. The same
            // color tints the title text and the bottom strip.
            switch (position % 5) {
                case 0:
                    headerHolder.titleText.setTextColor(Color.parseColor("#75526b"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#75526b"));
                    break;
                case 1:
                    headerHolder.titleText.setTextColor(Color.parseColor("#983e42"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#983e42"));
                    break;
                case 2:
                    headerHolder.titleText.setTextColor(Color.parseColor("#5b7130"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#5b7130"));

                    break;
                case 3:
                    headerHolder.titleText.setTextColor(Color.parseColor("#625285"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#625285"));
                    break;
                case 4:
                    headerHolder.titleText.setTextColor(Color.parseColor("#976823"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#976823"));
                    break;
                default:
                    headerHolder.titleText.setTextColor(Color.parseColor("#75526b"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#75526b"));
                    break;
            }
            // Night mode sets the spacer and title backgrounds from night resources and does not
            // set the arrow image.
            headerHolder.topLayout.setBackgroundColor(getColor(R.color.allActivityBackground_night));
            headerHolder.titleLayout.setBackgroundColor(getColor(R.color.allBackground_white_night));

        } else {
            // The day palette also sets the arrow image whose number matches the color slot.
            switch (position % 5) {
                case 0:
                    headerHolder.titleText.setTextColor(Color.parseColor("#c28ab4"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#c28ab4"));
                    headerHolder.arrowIcon.setImageResource(R.mipmap.icon_floor_arrow_1);
                    break;
                case 1:
                    headerHolder.titleText.setTextColor(Color.parseColor("#ff696f"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#ff696f"));
                    headerHolder.arrowIcon.setImageResource(R.mipmap.icon_floor_arrow_2);
                    break;
                case 2:
                    headerHolder.titleText.setTextColor(Color.parseColor("#96bf52"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#96bf52"));
                    headerHolder.arrowIcon.setImageResource(R.mipmap.icon_floor_arrow_3);
                    break;
                case 3:
                    headerHolder.titleText.setTextColor(Color.parseColor("#a684db"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#a684db"));
                    headerHolder.arrowIcon.setImageResource(R.mipmap.icon_floor_arrow_4);
                    break;
                case 4:
                    headerHolder.titleText.setTextColor(Color.parseColor("#fbaf38"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#fbaf38"));
                    headerHolder.arrowIcon.setImageResource(R.mipmap.icon_floor_arrow_5);
                    break;
                default:
                    headerHolder.titleText.setTextColor(Color.parseColor("#c28ab4"));
                    headerHolder.bottomLayout.setBackgroundColor(Color.parseColor("#c28ab4"));
                    headerHolder.arrowIcon.setImageResource(R.mipmap.icon_floor_arrow_1);
                    break;
            }
            headerHolder.topLayout.setBackgroundColor(getColor(R.color.allActivityBackground_normal));
            headerHolder.titleLayout.setBackgroundColor(getColor(R.color.allBackground_white_normal));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_footer, null);
        return new FooterHolder(view);
    }

    /**
     * The footer view is static, so binding changes nothing.
     */
    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int footerPosition) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_content, null);
        return new ContentHolder(view);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, final int groupPosition, final int childPosition) {
        // Finds the child media item by group index, then child index.
        final FloorItemBean bean = ((FloorBean) beans.get(groupPosition)).getGoodsFloorMedias().get(childPosition);
        ContentHolder contentHolder = (ContentHolder) holder;

        contentHolder.titleText.setText(bean.getTitle());    // 显示子item标题
        contentHolder.subtitleText.setText(bean.getSubTitle());// 显示子item副标题

        // Image loading is skipped when the quality preference equals 3.
        if (AppPrefs.getInstance().getImgQuality() != 3) {
            contentHolder.itemImage.setImageURI(ImageUtil.getMediumImageUri(bean.getImage()));// 显示item图片
        }
        if (AppPrefs.getInstance().isThemeSupported()) {
            // Multiplying by grey darkens the image for night mode. Multiplying by opaque white in
            // the other branch leaves colors unchanged and replaces the night filter on a recycled
            // view.
            contentHolder.itemImage.setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
            contentHolder.titleText.setTextColor(getColor(R.color.textColor_default_night));
            contentHolder.subtitleText.setTextColor(getColor(R.color.textColor_gray_night));
            contentHolder.bottomLayout.setBackgroundColor(getColor(R.color.linear_gary_night));
            contentHolder.rightLayout.setBackgroundColor(getColor(R.color.linear_gary_night));
            contentHolder.mainLayout.setBackgroundResource(R.drawable.item_bg_night);

        } else {
            contentHolder.itemImage.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
            contentHolder.titleText.setTextColor(getColor(R.color.textColor_default));
            contentHolder.subtitleText.setTextColor(getColor(R.color.textColor_gray));
            contentHolder.bottomLayout.setBackgroundColor(getColor(R.color.linear_gary));
            contentHolder.rightLayout.setBackgroundColor(getColor(R.color.linear_gary));
            contentHolder.mainLayout.setBackgroundResource(R.drawable.item_bg);
        }

        // The borders draw a two-row, three-column grid. rightLayout is the divider after a column
        // and bottomLayout the line under the first row, so the third column drops its divider and
        // the second row drops its bottom lines. Children past index 5 get no border change.
        if (childPosition == 0 || childPosition == 1) {// 第一行前两个
            contentHolder.rightLayout.setVisibility(View.VISIBLE);
            contentHolder.bottomLayout.setVisibility(View.VISIBLE);
        } else if (childPosition == 2) {// 第一行最后一个
            contentHolder.rightLayout.setVisibility(View.GONE);
            contentHolder.bottomLayout.setVisibility(View.VISIBLE);
        } else if (childPosition == 3 || childPosition == 4) {// 第二行前两个
            contentHolder.bottomLayout.setVisibility(View.GONE);
            contentHolder.rightLayout.setVisibility(View.VISIBLE);
        } else if (childPosition == 5) {// 第二行最后一个
            contentHolder.rightLayout.setVisibility(View.GONE);
            contentHolder.bottomLayout.setVisibility(View.GONE);
        }

        // The listener gets the bean itself, not a position.
        contentHolder.itemView.setOnClickListener(new FloorItemClickListener(this, bean));
    }

    /**
     * 获取color
     */
    private int getColor(int colorRoleId) {
        // Resolves a color resource through the host activity.
        return activity.getResources().getColor(colorRoleId);
    }

    /**
     * 跳转到商品列表界面
     *
     * @param openPage 跳转地址
     */
    void openGoodsList(String openPage) {
        // Expects at least five comma-separated fields: first, second and third category id, brand
        // name and search key, each with its label text removed. The deepest category id that is
        // not blank or "0" is used. For
        // "firstCategoryId:1,secondCategoryId:12,thirdCategoryId:0,brandname:0,searchKey:milk" it
        // searches "milk" in category 12 with an empty brand. Fewer fields do nothing, and any
        // exception while parsing or starting the activity is caught, leaving the screen
        // unchanged.
        try {
            if (!StringUtils.isNullOrBlank(openPage)) {
                String[] arr = openPage.split(",");
                if (arr.length >= 5) {
                    String categoryId = "";
                    // replace strips the label wherever it occurs in the field, not only at its
                    // start.
                    String thirdId = arr[2].replace("thirdCategoryId:", "");

                    if (StringUtils.isNullOrBlank(thirdId) || "0".equals(thirdId)) {// 三级id为空
                        categoryId = arr[1].replace("secondCategoryId:", "");// 用二级id
                    } else {
                        categoryId = thirdId;
                    }

                    // Falls back to the first-level id when the second is also blank or "0"; that
                    // id is then used as it is.
                    if (StringUtils.isNullOrBlank(categoryId) || "0".equals(categoryId)) {// 二级id为空
                        categoryId = arr[0].replace("firstCategoryId:", "");// 用一级id
                    }

                    String brand = arr[3].replace("brandname:", "");
                    // A brand of "0" is sent as an empty brand.
                    if ("0".equals(brand)) brand = "";
                    String searchKey = arr[4].replace("searchKey:", "");
                    GoodsListActivity_.intent(activity)
                            .brandNames(brand)
                            .searchKey(searchKey)
                            .categoryId(categoryId).start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Being an inner class, the holder reads the adapter's activity for the screen width.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout topLayout;
        RelativeLayout titleLayout;
        TextView titleText;
        LinearLayout bottomLayout;
        LinearLayout mainLayout;
        ImageView arrowIcon;
        LinearLayout moreLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.ll_main);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);

            // 顶部间距
            ViewGroup.LayoutParams topLayoutParams = topLayout.getLayoutParams();
            // Fixes the header sizes once per inflated view: a 5 dp top spacer, a 40 dp title bar
            // and a 45 dp main area, each as wide as the screen.
            topLayoutParams.width = ScreenUtils.getScreenWidth(activity);
            topLayoutParams.height = ScreenUtils.dpToPx(5);
            topLayout.setLayoutParams(topLayoutParams);

            ViewGroup.LayoutParams titleLayoutParams = titleLayout.getLayoutParams();
            titleLayoutParams.width = ScreenUtils.getScreenWidth(activity);
            titleLayoutParams.height = ScreenUtils.dpToPx(40);
            titleLayout.setLayoutParams(titleLayoutParams);

            ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
            mainLayoutParams.width = ScreenUtils.getScreenWidth(activity);
            mainLayoutParams.height = ScreenUtils.dpToPx(45);
            mainLayout.setLayoutParams(mainLayoutParams);

            arrowIcon = (ImageView) itemView.findViewById(R.id.img_arrow);
        }
    }

    /**
     * Sizes each child once per inflated view: a square a third of the screen wide, with a 1 dp
     * right divider as tall as the cell.
     */
    private class ContentHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public LinearLayout bottomLayout;
        public LinearLayout rightLayout;
        public TextView titleText;
        public TextView subtitleText;
        public SimpleDraweeView itemImage;

        public ContentHolder(View itemView) {
            super(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.ll_main);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.ll_right);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_subtitle);
            itemImage = (SimpleDraweeView) itemView.findViewById(R.id.item_img);

            ViewGroup.LayoutParams mainParams = mainLayout.getLayoutParams();
            mainParams.width = ScreenUtils.getScreenWidth(activity) / 3;
            mainParams.height = ScreenUtils.getScreenWidth(activity) / 3;
            mainLayout.setLayoutParams(mainParams);

            ViewGroup.LayoutParams rightParams = rightLayout.getLayoutParams();
            rightParams.width = ScreenUtils.dpToPx(1);
            rightParams.height = ScreenUtils.getScreenWidth(activity) / 3;
            rightLayout.setLayoutParams(rightParams);
        }
    }

    /**
     * Holds no view references, since the footer is never changed on bind.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
