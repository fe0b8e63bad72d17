/*
 * Shows a row of single-pack options, each with a per-piece price and a group name. The pack at
 * selectedIndex gets selected styling and the rest are greyed, in night or day variants. The
 * selection is fixed at construction, and each row click goes to SingleItemClickListener with this
 * adapter and the position.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.SinglePackBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;

import java.util.List;

public class SingleAdapter extends BaseAdapter {

    private List<SinglePackBean> packs;
    /**
     * Index of the highlighted pack; a value outside the list highlights nothing.
     */
    private int selectedIndex;
    private Context context;

    public SingleAdapter(List<SinglePackBean> packs, int selectedIndex, Context context) {
        this.packs = packs;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    /**
     * Both branches set colour and background for both texts, so a recycled row never keeps a
     * previous selection style.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
        // The price is formatted to one decimal and suffixed with "/件".
        singleViewHolder.priceText.setText(MoneyFormat.formatOneDecimal(getPack(position).getPrice()) + "/件");
        singleViewHolder.nameText.setText(getPack(position).getGroupName());
        if(position == selectedIndex){
            if (AppPrefs.getInstance().isThemeSupported()) {
                singleViewHolder.priceText.setTextColor(getColor(R.color.white));
                singleViewHolder.priceText.setBackgroundResource(R.drawable.item_single_top_selected_night);
                singleViewHolder.nameText.setTextColor(getColor(R.color.textColor_green_night));
                singleViewHolder.nameText.setBackgroundResource(R.drawable.item_single_bottom_selected_night);
            } else {
                singleViewHolder.priceText.setTextColor(getColor(R.color.white));
                singleViewHolder.priceText.setBackgroundResource(R.drawable.item_single_top_selected);
                singleViewHolder.nameText.setTextColor(getColor(R.color.textColor_green));
                singleViewHolder.nameText.setBackgroundResource(R.drawable.item_single_bottom_selected);
            }
        }else{
            if (AppPrefs.getInstance().isThemeSupported()) {
                singleViewHolder.priceText.setTextColor(getColor(R.color.textColor_gray_night));
                singleViewHolder.priceText.setBackgroundResource(R.drawable.item_single_top_normal_night);
                singleViewHolder.nameText.setTextColor(getColor(R.color.textColor_gray_night));
                singleViewHolder.nameText.setBackgroundResource(R.drawable.item_single_bottom_normal_night);
            } else {
                singleViewHolder.priceText.setTextColor(getColor(R.color.textColor_gray));
                singleViewHolder.priceText.setBackgroundResource(R.drawable.item_single_top_normal);
                singleViewHolder.nameText.setTextColor(getColor(R.color.textColor_gray));
                singleViewHolder.nameText.setBackgroundResource(R.drawable.item_single_bottom_normal);
            }
        }

        singleViewHolder.itemView.setOnClickListener(new SingleItemClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // A null pack list counts as empty; getPack itself has no null check.
        return packs == null ? 0 : packs.size();
    }

    private SinglePackBean getPack(int position) {
        return packs.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the item root's layout_
        // attributes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single, null);
        return new SingleViewHolder(view);
    }

    /**
     * Caches the price and name views of one item_single row.
     */
    private class SingleViewHolder extends RecyclerView.ViewHolder {

        public TextView priceText;
        public TextView nameText;

        public SingleViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.item_price);
            nameText = (TextView) itemView.findViewById(R.id.item_name);
        }
    }


    /**
     * Resolves a colour resource through the stored context.
     */
    private int getColor(int colorId) {
        return context.getResources().getColor(colorId);
    }

}
