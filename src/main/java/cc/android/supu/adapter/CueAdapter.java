/*
 * Lists keyword strings, each in a search-history row. A tap on a row goes through
 * CueItemClickListener, which receives this adapter and the row position. A caller-supplied
 * OnItemClickListener can be stored in listener2 through setListener.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;

public class CueAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Held as given; a null array yields zero rows.
     */
    String[] keywords;
    /**
     * Protected, so subclasses and classes in this package can read it.
     */
    protected OnItemClickListener listener2;

    private String getKeyword(int pos) {
        // There is no bounds check; pos must be below getItemCount().
        return keywords[pos];
    }

    public CueAdapter(String[] keywords, Activity activity) {
        this.keywords = keywords;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_search_history, parent, false);
        return new CueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CueViewHolder historyHolder = (CueViewHolder) holder;
        historyHolder.historyText.setText(getKeyword(position));
        // A new listener is attached on each bind, so a recycled row reports its current position.
        historyHolder.itemView.setOnClickListener(new CueItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return keywords != null ? keywords.length : 0;
    }

    public class CueViewHolder extends RecyclerView.ViewHolder {
        public TextView historyText;
        public View historyItemView;

        public CueViewHolder(View itemView) {
            super(itemView);
            // The same view as itemView, kept under its own name.
            historyItemView = itemView;
            historyText = (TextView) itemView.findViewById(R.id.tv_historyitem);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener2 = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
