/*
 * Binds a logistics record's process steps into ListView rows through RowListAdapter. rows() reads
 * the step list from the shared LogisticBean on each call, and bindRow fills one inflated row with
 * one step.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.LogisticBean;
import cc.android.supu.bean.ProcessBean;

/**
 * ListView rows of the older logistics list (LogisticOfOrderActivity): each ProcessBean's note and
 * time in an item_logistic row.
 */
public class LogisticListAdapter extends RowListAdapter<ProcessBean> {

    private final LogisticBean logistic;

    public LogisticListAdapter(Context context, LogisticBean logistic) {
        super(context, R.layout.item_logistic);
        this.logistic = logistic;
    }

    @Override
    protected List<ProcessBean> rows() {
        return logistic.getProcessList();
    }

    @Override
    protected void bindRow(View convertView, ProcessBean item, int position) {
        ((TextView) convertView.findViewById(R.id.logistic_item_note)).setText(item.getNote());
        ((TextView) convertView.findViewById(R.id.logistic_item_time)).setText(item.getOrderOpeTime());
        // The first row hides view_1 with INVISIBLE, which keeps its space in the layout, while
        // every later row shows it.
        convertView.findViewById(R.id.view_1).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
