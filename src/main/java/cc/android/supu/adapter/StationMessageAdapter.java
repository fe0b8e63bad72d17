package cc.android.supu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.MessageBaseBean;
import cc.android.supu.bean.MessageListBean;

/**
 * The older station-message rows (StationWithinActivity's ListView, row layout item_message):
 * release time and content. Reads the list bean live, so appended pages show after
 * notifyDataSetChanged.
 */
public class StationMessageAdapter extends android.widget.BaseAdapter {

    private final Context context;
    private final MessageListBean messageList;

    public StationMessageAdapter(Context context, MessageListBean messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        return messageList == null || messageList.getMessageList() == null ? 0 : messageList.getMessageList().size();
    }

    @Override
    public MessageBaseBean getItem(int position) {
        return messageList.getMessageList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        }
        MessageBaseBean message = getItem(position);
        ((TextView) ViewHolders.findCachedView(convertView, R.id.item_stationmsg_time)).setText(message.getReleaseTime());
        ((TextView) ViewHolders.findCachedView(convertView, R.id.item_stationmsg_content)).setText(message.getMessageContent());
        return convertView;
    }
}
