/*
 * Holds the views of one condition row (title, current choice text, nested item grid and divider),
 * each looked up by id once when the holder is created.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

public class ScreenViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView conditionView;
    public View  divider;
    public RecyclerView childList;
    public RelativeLayout root;
    public LinearLayout mainView;

    public ScreenViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.screen_name);
        conditionView = (TextView) itemView.findViewById(R.id.screen_condition);
        // Each parent adapter gives this nested list a new grid manager and item adapter on every
        // bind.
        childList = (RecyclerView) itemView.findViewById(R.id.rv_screen_child);
        divider = itemView.findViewById(R.id.item_view_line);

        root = (RelativeLayout) itemView.findViewById(R.id.rl_screen);
        mainView = (LinearLayout) itemView.findViewById(R.id.item_main_view);
    }
}
