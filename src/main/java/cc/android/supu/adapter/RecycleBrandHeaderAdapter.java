/*
 * Keeps its own growing list of brands and shows each one as a text row built in code. Sticky
 * letter headers are supplied to the stickyheaders library. The header label is the header id
 * turned back into a char, so the grouping key and the label always match.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * Brand names grouped under sticky letter headers. A brand's header id is the first letter of its
 * name in pinyin, upper case, or '#' when that is not a letter; the brands are expected sorted by
 * that key (BrandComparator).
 */
public class RecycleBrandHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. No method shown removes entries, so brands from earlier addAll
     * calls stay.
     */
    private final List<BrandDetailBean> brands = new ArrayList<BrandDetailBean>();

    public void addAll(List<BrandDetailBean> items) {
        if (items != null) {
            brands.addAll(items);
        }
        // The refresh runs even when the argument is null, in which case the list is unchanged.
        notifyDataSetChanged();
    }

    public BrandDetailBean getItem(int position) {
        return brands.get(position);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(44)));
        text.setGravity(android.view.Gravity.CENTER_VERTICAL);
        text.setPadding(ScreenUtils.dip2px(16), 0, ScreenUtils.dip2px(16), 0);
        return new TextHolder(text);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getBrandName());
    }

    @Override
    public long getHeaderId(int position) {
        String name = getItem(position).getBrandName();
        // A null or empty name falls to '#'. For example, a name whose pinyin begins with "b"
        // gives the key "B…" and header id 66. A name beginning with a digit gives '#', which is
        // id 35.
        String key = name == null ? "" : StringUtils.toPinyin(name).toUpperCase();
        char letter = key.length() > 0 ? key.charAt(0) : '#';
        // The char widens to long, so the id is the character's code. Consecutive brands with
        // equal codes share one header, which is why sorting by this key matters.
        return letter >= 'A' && letter <= 'Z' ? letter : '#';
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(24)));
        text.setGravity(android.view.Gravity.CENTER_VERTICAL);
        text.setPadding(ScreenUtils.dip2px(16), 0, 0, 0);
        text.setBackgroundColor(Color.parseColor("#eeeeee"));
        return new TextHolder(text);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf((char) getHeaderId(position)));
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextHolder(TextView itemView) {
            super(itemView);
        }
    }
}
