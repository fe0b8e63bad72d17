/*
 * Base for the RecyclerView adapters here: it holds an item click listener for subclasses, and an
 * updating flag that callers set while refreshing and clear through finishUpdate.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;

import cc.android.supu.view.OnItemClickListener;

public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private boolean updating = false;
    protected OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener; both write the one listener field.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * Notifies first, then clears the flag.
     */
    public void finishUpdate() {
        this.notifyDataSetChanged();
        setUpdating(false);
    }


}
