/*
 * Shows cancel reasons as a single-choice list: each row has the reason text and a checkbox that
 * is checked only on the row whose position equals selectedIndex. The adapter never changes the
 * selection itself. A click only reports the position to the inherited listener, so a checkbox
 * change shows only after setSelectedIndex is called and the list is bound again.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.android.supu.R;

/**
 * 取消原因
 * <p/>
 * 选中状态，选中的哪一个
 */
public class ReasonAdapter extends BaseAdapter {

    private String[] reasons;
    /**
     * -1 means nothing is selected; the constructor overwrites this default with the index it is
     * given.
     */
    private int selectedIndex = -1;


    public ReasonAdapter(String[] reasons, int index) {
        this.reasons = reasons;
        this.selectedIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_cancel_reason, parent, false);

        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ReasonViewHolder viewHolder = (ReasonViewHolder) holder;
        // Both branches set the checkbox, so a recycled row never keeps the check from an earlier
        // position.
        if (selectedIndex == position) {
            viewHolder.cbSelect.setChecked(true);
        } else {
            viewHolder.cbSelect.setChecked(false);
        }
        viewHolder.tvReason.setText(reasons[position]);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // reasons must not be null, because its length is read directly.
        return reasons.length;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Does not notify the adapter, so rows are redrawn only after a notify call.
        this.selectedIndex = selectedIndex;
    }

    private class ReasonViewHolder extends RecyclerView.ViewHolder {

        public CheckBox cbSelect;
        public TextView tvReason;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_is_select);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
        }
    }
}
