/*
 * Shows the city names held by CityAdapter and groups them under sticky headers, one per uppercase
 * first letter of each name's pinyin. getHeaderId, onBindHeaderViewHolder and findPosition all
 * derive the letter the same way, so a header's id, its label and the position found for that
 * letter agree.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.OnItemClickListener;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class CityHAdapter extends CityAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>{

    /**
     * Read only while binding, so rows bound before it is set stay unclickable until they are
     * bound again.
     */
    private OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView tvCity = (TextView) holder.itemView.findViewById(R.id.tv_address);
        tvCity.setText(getItem(position));
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the character code of the uppercased first pinyin letter, so names sharing
        // that letter share a header; a pinyin starting with "b" gives 'B', which is 66.
        return StringUtils.toPinyin(getItem(position)).substring(0, 1).toUpperCase().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_h, null);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView tvHeader = (TextView) holder.itemView.findViewById(R.id.tv_header);
        tvHeader.setText(StringUtils.toPinyin(getItem(position)).substring(0, 1).toUpperCase());
    }

    /**
     * Scans linearly and returns the first position whose letter matches, for example where a
     * letter's section starts, or -1 if none matches.
     */
    public int findPosition(char sortLetters) {
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            char c = StringUtils.toPinyin(getItem(i)).substring(0, 1).toUpperCase().toUpperCase().charAt(0);
            if (c == sortLetters) {
                position = i;
                return position;
            }
        }
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
