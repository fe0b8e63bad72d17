/*
 * Shows the consignee addresses as checkable rows and tracks which one the user picked.
 * checkedStates holds one flag per consignee, all false at first. AddressSelectClickListener calls
 * selectItem to make only the tapped row true and then redraws, and getSelectedConsignee returns
 * the first checked consignee. The edit icon hands the row position to the two optional listeners
 * through AddressEditClickListener, which reads them from these package-visible fields.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.view.ComputeOrderWindow;
import cc.android.supu.view.ImmediateOrderPopup;

import java.util.ArrayList;
import java.util.List;

public class ConsigneeAddressAdapter extends android.widget.BaseAdapter {


    /**
     * Either listener may be null; the edit click skips a null one.
     */
    ComputeOrderWindow selectionListener;
    ImmediateOrderPopup actionListener;
    private List<BaseBean> consignees;

    /**
     * Runs parallel to consignees by index, so its size must match that list for getView and
     * getSelectedConsignee to index it.
     */
    private List<Boolean> checkedStates;

    public ConsigneeAddressAdapter(List<BaseBean> consignees, ComputeOrderWindow selectionListener, ImmediateOrderPopup actionListener) {
        this.consignees = consignees;
        //初始化
        checkedStates=new ArrayList<>();
        // A null list leaves the flags empty, which matches a getCount of 0.
        if(consignees!=null){
        for (int i = 0; i < consignees.size(); i++) {
            checkedStates.add(false);
        }}

        this.selectionListener = selectionListener;
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return consignees == null ? 0 : consignees.size();
    }

    @Override
    public Object getItem(int i) {
        return getConsignee(i);
    }

    public ConsigneeBean getConsignee(int i) {
        // Items are stored as BaseBean, so each one must be a ConsigneeBean for this cast to
        // succeed.
        return (ConsigneeBean) consignees.get(i);
    }

    /** The list's copy of a consignee (the same id), as an edit brings it back; the consignee itself when the list lacks it. */
    public ConsigneeBean sameConsignee(ConsigneeBean consignee) {
        // A null argument skips the loop and is returned as it is.
        for (int i = 0; consignee != null && i < getCount(); i++) {
            // Ids are compared with equals, so the argument's id must be non-null whenever the
            // list has rows.
            if (consignee.getConsigneeID().equals(getConsignee(i).getConsigneeID())) {
                return getConsignee(i);
            }
        }
        return consignee;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_compute_address, null);

        //信息
        ImageView imgEdit = ViewHolders.findCachedView(view, R.id.img_edit);
        TextView tvName = ViewHolders.findCachedView(view, R.id.tv_name);
        TextView tvDetail = ViewHolders.findCachedView(view, R.id.tv_details);

        //cb
        CheckBox cbView = ViewHolders.findCachedView(view, R.id.cb_is_select);
        boolean isChecked = checkedStates.get(i);
        cbView.setChecked(isChecked);

        //listener
        RelativeLayout rlCb = ViewHolders.findCachedView(view, R.id.rl_cb);
        // A fresh listener on each bind keeps a recycled row tied to its current position.
        rlCb.setOnClickListener(new AddressSelectClickListener(this,i));


        //数据
        tvName.setText(getConsignee(i).getConsignee() + "      " + getConsignee(i).getMobile());
        // The detail line is the province, city, area and street joined by single spaces.
        tvDetail.setText(getConsignee(i).getProvinceName() + " " + getConsignee(i).getCityName() + " " + getConsignee(i).getAreaName()+" "
                + getConsignee(i).getAddress());
        // For the default address, the detail text is rebuilt with the prefix in front and then
        // coloured.
        if (getConsignee(i).isDefault()) {
            tvDetail.setText("[默认地址] " + getConsignee(i).getProvinceName() + " " + getConsignee(i).getCityName()+ " "  + getConsignee(i).getAreaName()+" "+
                    getConsignee(i).getAddress());
            SpannableString spannableString = new SpannableString(tvDetail.getText().toString());
            // The span runs from index 0 to 6, which covers exactly the six characters of the
            // bracketed prefix, so the rest of the address keeps its normal colour.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E5004b"));

            //高亮"[默认地址]"前缀
            spannableString.setSpan(foregroundColorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvDetail.setText(spannableString);
        }

        imgEdit.setOnClickListener(new AddressEditClickListener(this,i));

        return view;
    }

    public void selectItem(int position) {

        // Builds a new list instead of editing the old one. For 3 consignees and position 1, the
        // list becomes false, true, false. A position outside the list leaves every flag false.
        checkedStates=new ArrayList<Boolean>();
        for (int i=0;i<consignees.size();i++){
            if(position==i) {
                checkedStates.add(true);
            }else {
                checkedStates.add(false);
            }
        }
    }

    //获取选中的地址
    public ConsigneeBean getSelectedConsignee(){
        ConsigneeBean consigneeBean=null;
        // Stops at the first true flag. When nothing is checked, it returns null.
        for (int i=0;i<consignees.size();i++){
               if(checkedStates.get(i)){
                   consigneeBean=getConsignee(i);
                   break;
               }
        }
        return consigneeBean;
    }


}
