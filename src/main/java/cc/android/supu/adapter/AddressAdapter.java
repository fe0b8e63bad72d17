/*
 * Shows a list of consignee addresses in a RecyclerView, one row per ConsigneeBean, with the
 * default address styled differently from the rest. The list arrives as BaseBean and is cast row
 * by row in getItemAt, so every element must be a ConsigneeBean. Binding first lets
 * BaseAnimAdapter run its entry animation, then fills the text, picks day or night resources
 * through AppPrefs, and attaches a click listener that carries this adapter and the row position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.StringUtils;

import java.util.List;

public class AddressAdapter extends BaseAnimAdapter {
    /**
     * Held by reference, so changes the caller makes show after a notify call; getItemCount reads
     * its size directly, so it must not be null.
     */
    private List<BaseBean> addressList;
    /**
     * Used only to resolve colour resources in getColor2.
     */
    private Activity activity;

    public AddressAdapter(List<BaseBean> addressList, Activity activity) {
        this.addressList = addressList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs the slide-up animation from BaseAnimAdapter when it is enabled and this position
        // has not been animated yet.
        super.onBindViewHolder(holder, position);
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        viewHolder.usernameView.setText(getItemAt(position).getConsignee());

        // The mobile number wins; the landline from getTel is shown only when the mobile is null
        // or blank.
        if (!StringUtils.isNullOrBlank(getItemAt(position).getMobile())) {
            viewHolder.phoneView.setText(getItemAt(position).getMobile());
        } else {
            viewHolder.phoneView.setText(getItemAt(position).getTel());
        }
        // Joins province, city, area and street in that order with single spaces between them.
        viewHolder.contentView.setText(getItemAt(position).getProvinceName() + " " + getItemAt(position).getCityName() + " "
                + getItemAt(position).getAreaName() + " " + getItemAt(position).getAddress());

        // Both branches set the tag, the background, all three text colours and the icon, because
        // rows are recycled and a row left unstyled would keep the look of the address shown in it
        // before.
        if (getItemAt(position).isDefault()) {
            viewHolder.defaultTagView.setVisibility(View.VISIBLE);
            // With the theme flag on, the _night variants of the same resources are used.
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.lineTop.setBackgroundResource(R.mipmap.bg_line_address_selected_night);
                viewHolder.usernameView.setTextColor(getColor2(R.color.textColor_default_night));
                viewHolder.phoneView.setTextColor(getColor2(R.color.textColor_default_night));
                viewHolder.contentView.setTextColor(getColor2(R.color.textColor_default_night));
                viewHolder.iconView.setImageResource(R.mipmap.icon_consignee_address_night);
            } else {
                viewHolder.lineTop.setBackgroundResource(R.mipmap.bg_line_address_selected);
                viewHolder.usernameView.setTextColor(getColor2(R.color.textColor_default));
                viewHolder.phoneView.setTextColor(getColor2(R.color.textColor_default));
                viewHolder.contentView.setTextColor(getColor2(R.color.textColor_default));
                viewHolder.iconView.setImageResource(R.mipmap.icon_consignee_address);
            }

        } else {
            viewHolder.defaultTagView.setVisibility(View.GONE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.lineTop.setBackgroundResource(R.mipmap.bg_line_address_normal_night);
                viewHolder.usernameView.setTextColor(getColor2(R.color.textColor_gray_night));
                viewHolder.phoneView.setTextColor(getColor2(R.color.textColor_gray_night));
                viewHolder.contentView.setTextColor(getColor2(R.color.textColor_gray_night));
                viewHolder.iconView.setImageResource(R.mipmap.icon_consignee_default_night);
            } else {
                viewHolder.lineTop.setBackgroundResource(R.mipmap.bg_line_address_normal);
                viewHolder.usernameView.setTextColor(getColor2(R.color.textColor_gray));
                viewHolder.phoneView.setTextColor(getColor2(R.color.textColor_gray));
                viewHolder.contentView.setTextColor(getColor2(R.color.textColor_gray));
                viewHolder.iconView.setImageResource(R.mipmap.icon_consignee_default);
            }
        }

        // A new listener is made on every bind so the position it holds matches the row currently
        // shown.
        viewHolder.itemView.setOnClickListener(new AddressClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(itemView);
    }

    /**
     * Throws ClassCastException if the element at that position is not a ConsigneeBean.
     */
    public ConsigneeBean getItemAt(int position) {
        return (ConsigneeBean) addressList.get(position);
    }

    /**
     * Looks up its views once at creation so that binding does not repeat findViewById.
     */
    private class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView usernameView;
        public TextView phoneView;
        public TextView contentView;
        public TextView defaultTagView;
        public ImageView iconView;
        public LinearLayout lineTop;

        public AddressViewHolder(View itemView) {
            super(itemView);
            lineTop = (LinearLayout) itemView.findViewById(R.id.item_line_top);
            usernameView = (TextView) itemView.findViewById(R.id.item_address_username);
            phoneView = (TextView) itemView.findViewById(R.id.item_address_phone_number);
            contentView = (TextView) itemView.findViewById(R.id.item_address_content);
            defaultTagView = (TextView) itemView.findViewById(R.id.tv_default);
            iconView = (ImageView) itemView.findViewById(R.id.img_icon);
        }
    }

    /**
     * Resolves a colour resource id to its ARGB value through the activity's resources.
     */
    private int getColor2(int res) {
        return activity.getResources().getColor(res);
    }

}
