package cc.android.supu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.MessageBaseBean;
import cc.android.supu.bean.MessageListBean;

/**
 * The older station-message rows (StationWithinActivity's ListView, row layout item_message):
 * release time and content, and the read state (IsSee "1") in the row's icons and card, as
 * MessageListAdapter marks the newer rows; the older message has no title, so that spot is
 * hidden. Reads the list bean live, so appended pages show after notifyDataSetChanged.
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
        ViewHolders.findCachedView(convertView, R.id.item_stationmsg_title).setVisibility(View.GONE);
        boolean read = "1".equals(message.getIsSee());
        ViewHolders.findCachedView(convertView, R.id.item_main_view).setBackgroundResource(read ? R.drawable.item_bg_read : R.drawable.item_bg);
        ((ImageView) ViewHolders.findCachedView(convertView, R.id.item_staionmsg_icon)).setImageResource(read ? R.mipmap.icon_message_read_yes : R.mipmap.icon_message_read_no);
        ((ImageView) ViewHolders.findCachedView(convertView, R.id.item_stationmsg_icon)).setImageResource(read ? R.mipmap.icon_msg_read_yes : R.mipmap.icon_msg_read_no);
    }
}
