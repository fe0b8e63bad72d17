package cc.android.supu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.MessageBaseBean;
import cc.android.supu.bean.MessageListBean;

/**
 * The older station-message rows (StationWithinActivity's ListView, row layout item_message):
 * release time and content. Reads the list bean live, so appended pages show after
 * notifyDataSetChanged.
 */
public class StationMessageAdapter extends RowListAdapter<MessageBaseBean> {

    private final MessageListBean messageList;

    public StationMessageAdapter(Context context, MessageListBean messageList) {
        super(context, R.layout.item_message);
        this.messageList = messageList;
    }

    @Override
    protected List<MessageBaseBean> rows() {
        return messageList == null ? null : messageList.getMessageList();
    }

    @Override
    protected void bindRow(View convertView, MessageBaseBean message, int position) {
        ((TextView) ViewHolders.findCachedView(convertView, R.id.item_stationmsg_time)).setText(message.getReleaseTime());
        ((TextView) ViewHolders.findCachedView(convertView, R.id.item_stationmsg_content)).setText(message.getMessageContent());
    }
}
