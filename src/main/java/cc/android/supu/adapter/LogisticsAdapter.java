/*
 * Shows a logistics record's process steps in a RecyclerView. getItemCount and onBindViewHolder
 * both read the step list from the LogisticBean on each call, so the count and the bound rows
 * follow that list as it currently stands. A null list gives zero rows.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.LogisticBean;
import cc.android.supu.bean.ProcessBean;

/**
 * The older tracking steps of one order (LogisticsActivity): each ProcessBean's note and time in an
 * item_logistic row, newest first as the server sends them.
 */
public class LogisticsAdapter extends BaseAdapter {

    private final LogisticBean logistic;

    public LogisticsAdapter(LogisticBean logistic) {
        this.logistic = logistic;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistic, parent, false);
        // An anonymous ViewHolder is enough because binding looks up the views in itemView on each
        // bind instead of caching them.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProcessBean step = logistic.getProcessList().get(position);
        ((TextView) holder.itemView.findViewById(R.id.logistic_item_note)).setText(step.getNote());
        ((TextView) holder.itemView.findViewById(R.id.logistic_item_time)).setText(step.getOrderOpeTime());
        // Position 0 hides view_1 with INVISIBLE, which keeps its space, and every other position
        // shows it.
        holder.itemView.findViewById(R.id.view_1).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return logistic.getProcessList() == null ? 0 : logistic.getProcessList().size();
    }
}
