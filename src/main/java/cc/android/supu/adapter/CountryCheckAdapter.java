/*
 * Binds country names to check boxes in a RecyclerView and writes each click into the caller's
 * flag list in place, offset by one. An optional CheckListener is then told the row position
 * without the offset. The flag list must hold at least countries.size() + 1 entries.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cc.android.supu.R;
import cc.android.supu.bean.greenbean.CountryBean;

import java.util.List;

/**
 * Country filter of the sea-washes drawer: one check box per country. The flags are the host's
 * list, which keeps an unused slot at index 0, so row i reads and writes flag i + 1.
 */
public class CountryCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told after a row's flag has been written.
     */
    public interface CheckListener {
        /**
         * position is the row index, not the flag index, which is one higher.
         */
        void onCheckChanged(int position, boolean checked);
    }

    private List<CountryBean> countries;
    /**
     * Shared with the caller and changed in place. Index 0 is never read or written here.
     */
    private List<Boolean> checked;
    private Context context;
    private CheckListener checkListener;

    public CountryCheckAdapter(List<CountryBean> countries, List<Boolean> checked, Context context) {
        this.countries = countries;
        this.checked = checked;
        this.context = context;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_screen_item_check, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is used. It caches no views, so
        // the check box is looked up on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.item_screen_content_check);
        box.setText(countries.get(position).getCountryName());
        // Row 0 reads flag 1. A flag list shorter than countries.size() + 1 throws
        // IndexOutOfBoundsException, and a null flag throws NullPointerException when it is
        // unboxed.
        box.setChecked(checked.get(position + 1));
        // A new listener is set on every bind, so a recycled box writes the flag for the row it
        // now shows.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked gives the new state.
                checked.set(position + 1, box.isChecked());
                if (checkListener != null) {
                    checkListener.onCheckChanged(position, box.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null country list counts as empty.
        return countries == null ? 0 : countries.size();
    }
}
