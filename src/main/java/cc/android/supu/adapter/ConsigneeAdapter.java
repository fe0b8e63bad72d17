/*
 * Fills item_address rows from a list of BaseBean elements. getItem casts each element to
 * ConsigneeBean, so any other bean type in the list fails when its row is bound. Views are
 * inflated once per recycled row and then looked up through the ViewHolders cache on every bind.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.activity.ConsigneeActivity;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ConsigneeBean;

/**
 * Consignee (address) rows of the consignee picker (item_address): name, mobile (else telephone),
 * the joined address, and the default tag. getItem gives the ConsigneeBean.
 */
public class ConsigneeAdapter extends android.widget.BaseAdapter {

    private final ConsigneeActivity activity;
    /**
     * Every element must be a ConsigneeBean for getItem's cast to succeed.
     */
    private final List<BaseBean> consignees;

    public ConsigneeAdapter(ConsigneeActivity activity, List<BaseBean> consignees) {
        this.activity = activity;
        this.consignees = consignees;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return consignees == null ? 0 : consignees.size();
    }

    @Override
    public ConsigneeBean getItem(int position) {
        return (ConsigneeBean) consignees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attach set to false lets the row take layout params from the
            // ListView, while the ListView itself attaches it.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false);
        }
        ConsigneeBean consignee = getItem(position);
        TextView name = ViewHolders.findCachedView(convertView, R.id.item_address_username);
        TextView phone = ViewHolders.findCachedView(convertView, R.id.item_address_phone_number);
        TextView content = ViewHolders.findCachedView(convertView, R.id.item_address_content);
        TextView defaultTag = ViewHolders.findCachedView(convertView, R.id.tv_default);
        name.setText(consignee.getConsignee());
        // Only a null mobile falls back to the telephone number.
        phone.setText(consignee.getMobile() != null ? consignee.getMobile() : consignee.getTel());
        // The four parts are joined with single spaces. A null part appears as the text "null",
        // because Java string concatenation writes null that way.
        content.setText(consignee.getProvinceName() + " " + consignee.getCityName() + " "
                + consignee.getAreaName() + " " + consignee.getAddress());
        // This is set on every bind because a recycled row may still show the tag from a default
        // address. GONE also removes the tag's space.
        defaultTag.setVisibility(consignee.isDefault() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
