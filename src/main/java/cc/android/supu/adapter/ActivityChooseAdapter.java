/*
 * Lists goods activities as single-line text rows, drawing the row whose bean reports isSelected()
 * in red and every other row in the light text color. Selection lives in the beans, not in the
 * adapter, so it is read again on every bind.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsActivityBean;

import java.util.List;

public class ActivityChooseAdapter extends BaseAdapter {
    private List<GoodsActivityBean> activities;
    private Context context;
    public ActivityChooseAdapter(List<GoodsActivityBean > activities,Context context) {
        this.activities = activities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return getActivityAt(position);
    }

    public GoodsActivityBean  getActivityAt(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.item_activity_choose, null);
        }

        // 标题
        TextView title = ViewHolders.findCachedView(convertView, R.id.tv_item);
        // Both the title and the color are set on every call, because a recycled row still carries
        // the text and color of the row it showed before.
        title.setText(getActivityAt(position).getActTopic());

        // 选中
        if (getActivityAt(position).isSelected()) {
            title.setTextColor(context.getResources().getColor(R.color.textColor_red));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.textColor_light));
        }

        return convertView;
    }
}
