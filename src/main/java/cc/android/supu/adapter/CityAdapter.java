package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Base adapter over a list of city names, with a full refresh after every change.
 */
public abstract class CityAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<String> items = new ArrayList<String>();

    public CityAdapter() {
        // Item ids come from each name's hashCode, so two equal names share the same id.
        setHasStableIds(true);
    }

    /**
     * Adds an item at the end of the list.
     */
    public void addItem(String item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Adds/inserts an item at any position of the list.
     */
    public void insertItem(int position, String item) {
        // The position must lie between 0 and the current size, or add throws.
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Adds all items to the end of the list.
     * A null collection is ignored.
     */
    public void addAll(Collection<? extends String> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds all items to the end of the list.
     * @see #addAll(Collection)
     */
    public void addItems(String... items) {
        addAll(Arrays.asList(items));
    }

    /**
     * Removes all items from the list.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes one item from the list (based on the items equals() method).
     */
    public void removeItem(String item) {
        // Only the first equal entry is removed. Removing a name that is not in the list still
        // triggers a refresh.
        items.remove(item);
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
