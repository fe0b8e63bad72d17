package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.LogisticBean;
import cc.android.supu.bean.ProcessBean;

/**
 * ListView rows of the older logistics list (LogisticOfOrderActivity): each ProcessBean's note and
 * time in an item_logistic row.
 */
public class LogisticListAdapter extends android.widget.BaseAdapter {

    private final Context context;
    private final LogisticBean logistic;

    public LogisticListAdapter(Context context, LogisticBean logistic) {
        this.context = context;
        this.logistic = logistic;
    }

    @Override
    public int getCount() {
        return logistic.getProcessList() == null ? 0 : logistic.getProcessList().size();
    }

    @Override
    public ProcessBean getItem(int position) {
        return logistic.getProcessList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistic, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.logistic_item_note)).setText(getItem(position).getNote());
        ((TextView) convertView.findViewById(R.id.logistic_item_time)).setText(getItem(position).getOrderOpeTime());
        convertView.findViewById(R.id.view_1).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
