/*
 * Lists category names as tags in a RecyclerView and marks one category as selected. Each bind
 * compares the row's bean id with the stored selection and swaps background and text colour to
 * match. Taps go only to the inherited listener, so the caller decides what the selection is and
 * sets it.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PCCateBean;

import java.util.List;

public class PCCateAdapter extends BaseAdapter {

    private List<BaseBean> cates;
    /**
     * Null means no category is highlighted.
     */
    private PCCateBean selectedCate;
    private Activity activity;

    public PCCateAdapter(List<BaseBean> cates, Activity activity) {
        this.cates = cates;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pc_cate, null);
        return new CateHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CateHolder cHolder = (CateHolder)holder;

        PCCateBean cateBean = (PCCateBean)cates.get(position);

        cHolder.cateName.setText(cateBean.getTypeName());

        // The match is by id and not by object identity, so a selection taken from an earlier list
        // still highlights the matching row. The selected bean's id must be non-null, because
        // equals is called on it.
        if (null != selectedCate && selectedCate.getId().equals(cateBean.getId())) {
            cHolder.cateName.setBackgroundResource(R.drawable.bg_attribute_selected);
            cHolder.cateName.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            // Both states are set in full, so a recycled row that was highlighted goes back to
            // normal.
            cHolder.cateName.setBackgroundResource(R.drawable.bg_attribute_normal);
            cHolder.cateName.setTextColor(activity.getResources().getColor(R.color.textColor_default));
        }


        cHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 when the list is null.
        return null == cates ? 0 : cates.size();
    }

    private class CateHolder extends RecyclerView.ViewHolder {

        public TextView cateName;

        public CateHolder(View view) {
            super(view);
            cateName = (TextView)view.findViewById(R.id.tv_cate);
        }
    }

    public PCCateBean getSelectedCate() {
        return selectedCate;
    }

    public void setSelectedCate(PCCateBean selectedCate) {
        // This only stores the selection. The rows change colour on the next bind, so the caller
        // must notify the adapter afterwards.
        this.selectedCate = selectedCate;
    }
}
