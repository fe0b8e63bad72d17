/*
 * Binds one attribute's values as selectable cells, each shown either as a text chip or as a
 * square image tile depending on whether the value has an image. A cell counts as selected when
 * its goods id equals selectedGoodsId, which the caller can change through the setter before
 * refreshing the list. A value with a blank goods id is drawn as disabled. Night-theme resources
 * replace the normal ones whenever AppPrefs reports theme support.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.AttributeValueBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AttributeCategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;

    List<AttributeValueBean> attributes;
    /**
     * Goods id of the chosen value; it must not be null, because getView calls equals on it for
     * every cell.
     */
    private String selectedGoodsId;

    public AttributeCategoryAdapter(Activity activity, List<AttributeValueBean> attributes, String selectedGoodsId) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;

        this.attributes = attributes;
        this.selectedGoodsId = selectedGoodsId;
    }

    @Override
    public int getCount() {
        return attributes.size();
    }

    @Override
    public Object getItem(int position) {
        return getAttributeAt(position);
    }

    public AttributeValueBean getAttributeAt(int position) {
        return attributes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids stay distinct for each row.
        return position;
    }

    public String getSelectedGoodsId() {
        return selectedGoodsId;
    }

    public void setSelectedGoodsId(String selectedGoodsId) {
        this.selectedGoodsId = selectedGoodsId;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attribute_category, parent, false);
        }

        LinearLayout attributeCategoryLayout = ViewHolders.findCachedView(convertView, R.id.attribute_category_layout);

        RelativeLayout ll_image_border = ViewHolders.findCachedView(convertView, R.id.ll_image_border);
        SimpleDraweeView goods_image = ViewHolders.findCachedView(convertView, R.id.attribute_image);
        // A blank image path selects the text-chip layout and hides the image border; otherwise
        // the image tile is shown and the chip hidden, so each recycled cell has both visibilities
        // reset explicitly.
        if (StringUtils.isNullOrBlank(getAttributeAt(position).getImage())) {
            attributeCategoryLayout.setVisibility(View.VISIBLE);
            ll_image_border.setVisibility(View.GONE);
            TextView category_name = ViewHolders.findCachedView(convertView, R.id.attribute_category_name);
            category_name.setText(getAttributeAt(position).getValueName());
            if (AppPrefs.getInstance().isThemeSupported()) {
                if (selectedGoodsId.equals(getAttributeAt(position).getGoodsId())) {
                    category_name.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                    attributeCategoryLayout.setBackgroundResource(R.drawable.bg_attribute_selected_border_night);
                } else {
                    category_name.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                    attributeCategoryLayout.setBackgroundResource(R.drawable.bg_attribute_normal_night);
                }
                // This check runs after the selected/normal styling so that a value without a
                // goods id always ends up gray and disabled, even if selectedGoodsId happens to
                // match it.
                if (StringUtils.isNullOrBlank(getAttributeAt(position).getGoodsId())) {
                    category_name.setTextColor(activity.getResources().getColor(R.color.textColor_gray_night));
                    attributeCategoryLayout.setBackgroundResource(R.drawable.bg_attribute_disable_night);
                }
            } else {
                if (selectedGoodsId.equals(getAttributeAt(position).getGoodsId())) {
                    category_name.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                    attributeCategoryLayout.setBackgroundResource(R.drawable.bg_attribute_selected_border);
                } else {
                    category_name.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                    attributeCategoryLayout.setBackgroundResource(R.drawable.bg_attribute_normal);
                }
                if (StringUtils.isNullOrBlank(getAttributeAt(position).getGoodsId())) {
                    category_name.setTextColor(activity.getResources().getColor(R.color.textColor_gray));
                    attributeCategoryLayout.setBackgroundResource(R.drawable.bg_attribute_disable);
                }
            }
            // Padding is set after the background because changing the background resource can
            // replace the view's padding with the drawable's own padding.
            attributeCategoryLayout.setPadding(ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8),
                    ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(8));
        } else {
            TextView abc = ViewHolders.findCachedView(convertView, R.id.tv_goods_label_bg);
            attributeCategoryLayout.setVisibility(View.GONE);
            ll_image_border.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = goods_image.getLayoutParams();
            // The tile side is a quarter of the screen width minus 64 dp; e.g. with 64 dp = 192 px
            // on a 1080 px wide screen, (1080 - 192) / 4 = 222 px.
            layoutParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(64)) / 4;
            layoutParams.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(64)) / 4;
            goods_image.setLayoutParams(layoutParams);
            // The overlay label gets the same layout params object as the image, so it covers
            // exactly the image's square.
            abc.setLayoutParams(layoutParams);
            goods_image.setImageURI(ImageUtil.getMediumImageUri(getAttributeAt(position).getImage()));
            if (AppPrefs.getInstance().isThemeSupported()) {
                // A MULTIPLY filter with gray darkens the picture for the night theme, while white
                // leaves its colors unchanged; setting it in both branches also replaces the
                // filter left on a recycled cell.
                goods_image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                if (selectedGoodsId.equals(getAttributeAt(position).getGoodsId())) {
                    ll_image_border.setBackgroundResource(R.mipmap.bg_attribute_selected_night);
                } else {
                    ll_image_border.setBackgroundResource(R.mipmap.bg_attribute_normal_night);
                }
            } else {
                goods_image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                if (selectedGoodsId.equals(getAttributeAt(position).getGoodsId())) {
                    ll_image_border.setBackgroundResource(R.mipmap.bg_attribute_selected);
                } else {
                    ll_image_border.setBackgroundResource(R.mipmap.bg_attribute_normal);
                }
            }

            // A blank goods id shows the overlay label over the image; the image itself still
            // loads and keeps its normal or selected border.
            if (StringUtils.isNullOrBlank(getAttributeAt(position).getGoodsId())) {
                abc.setVisibility(View.VISIBLE);
            } else {
                abc.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
