/*
 * Shows a paged list of station messages in a RecyclerView, one row per message, with the footer
 * row handled by the HeaderFooterAdapter base. Each bind fills the title, the HTML content and a
 * relative send time. It also applies a read or unread style, then attaches a click listener that
 * carries the adapter and the row position. The date and time fields are scratch values that every
 * bind overwrites, so they only hold meaning during one bindBasicItemViewHolder call.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.StationMessageBean;
import cc.android.supu.util.DateUtils;

import java.text.SimpleDateFormat;

public class MessageListAdapter extends HeaderFooterAdapter{

	/**
	 * Message source; when it or its list is null the adapter reports no rows.
	 */
	private PagerBean<StationMessageBean> pager;
	/**
	 * Scratch values for the relative-time calculation. Days are yyyyMMdd integers, hours run 0-23
	 * and minutes run 0-59.
	 */
	private int todayDay;
	private int sendDay;
	private int sendMinute;
	private int nowMinute;
	private int sendHour;
	private int nowHour;
	private Activity activity;

	public MessageListAdapter(PagerBean pager,Activity activity) {
		this.pager = pager;
		this.activity = activity;
	}




	@Override
	public int getBasicItemCount() {
		// Zero covers a null pager, a null list and an empty list alike, so none of those cases
		// produces message rows.
		return 	pager != null && pager.getList() != null && pager.getList().size() > 0 ? pager.getList().size() : 0;

	}

	@Override
	public boolean hasFooter() {
		// The footer row follows the base class's footer visibility flag, not the data.
		return isFooterVisible();
	}

	private StationMessageBean getMessage(int position){
		// There is no bounds check, so callers must pass positions below getBasicItemCount.
		return pager.getList().get(position);
	}

	@Override
	public int getBasicItemType(int position) {
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
		return new MessageViewHolder(v);
	}

	@Override
	public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final MessageViewHolder messageHolder = (MessageViewHolder)holder;
		messageHolder.contentText.setText(Html.fromHtml(getMessage(position).getContent()));
		messageHolder.titleText.setText(getMessage(position).getTitle() + ">");
		// Comparing yyyyMMdd integers makes two days equal only when year, month and day all
		// match. The send time is multiplied by 1000 before each formatting call.
		todayDay = Integer.parseInt(DateUtils.formatNow(new SimpleDateFormat("yyyyMMdd")));
		sendDay = Integer.parseInt(DateUtils.formatTime(getMessage(position).getSendTime() * 1000, new SimpleDateFormat("yyyyMMdd")));
		if(todayDay == sendDay){//如果是同一天
			sendMinute = Integer.parseInt(DateUtils.formatTime(getMessage(position).getSendTime() * 1000, new SimpleDateFormat("mm")));
			sendHour = Integer.parseInt(DateUtils.formatTime(getMessage(position).getSendTime() * 1000, new SimpleDateFormat("HH")));
			nowMinute = Integer.parseInt(DateUtils.formatNow(new SimpleDateFormat("mm")));
			nowHour = Integer.parseInt(DateUtils.formatNow(new SimpleDateFormat("HH")));
			// In the same hour the label is the plain minute difference, and a difference of 0 is
			// shown as 1 minute ago.
			if(nowHour == sendHour){
				if(nowMinute - sendMinute == 0){
					messageHolder.timeText.setText("1" + "分钟前");
				}else {
					messageHolder.timeText.setText(nowMinute - sendMinute + "分钟前");
				}

			}else if(nowHour - sendHour == 1 && nowMinute < sendMinute){
				// Previous hour but less than 60 minutes apart: sent at 10:50 and now 11:05 gives
				// 60 - 50 + 5 = 15 minutes ago.
				messageHolder.timeText.setText((60 - sendMinute + nowMinute) + "分钟前");
			}else if(nowHour - sendHour == 1 || (nowHour - sendHour == 2 && nowMinute < sendMinute)){
				// Sent at 10:20 and now 11:30, or sent at 9:40 and now 11:10, both fall here and
				// show 1 hour ago.
				messageHolder.timeText.setText("1小时前");
			}else{
				// Anything older on the same day shows the send clock time.
				messageHolder.timeText.setText(DateUtils.formatTime(getMessage(position).getSendTime() * 1000, new SimpleDateFormat("HH:mm:ss")));
			}



		}else {
			// Messages from other days show month and day only, with no year.
			messageHolder.timeText.setText(DateUtils.formatTime(getMessage(position).getSendTime() * 1000, new SimpleDateFormat("MM-dd")));
		}
		// Read messages get the muted background, the bd text color and the read icons, while
		// unread ones get the default set. Both branches set every view because holders are
		// recycled.
		if(getMessage(position).isRead()){
			messageHolder.mainLayout.setBackgroundResource(R.drawable.item_bg_read);
			messageHolder.contentText.setTextColor(activity.getResources().getColor(R.color.textColor_bd));
			messageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_bd));
			messageHolder.stationIcon.setImageResource(R.mipmap.icon_message_read_yes);
			messageHolder.readIcon.setImageResource(R.mipmap.icon_msg_read_yes);


		}else {
			messageHolder.mainLayout.setBackgroundResource(R.drawable.item_bg);
			messageHolder.contentText.setTextColor(activity.getResources().getColor(R.color.textColor_5e));
			messageHolder.titleText.setTextColor(activity.getResources().getColor(R.color.textColor_5e));
			messageHolder.stationIcon.setImageResource(R.mipmap.icon_message_read_no);
			messageHolder.readIcon.setImageResource(R.mipmap.icon_msg_read_no);


		}
		// The listener is rebuilt on each bind so it carries this row's current position.
		messageHolder.rootView.setOnClickListener(new MessageItemClickListener(this, position));
	}

	/**
	 * Holds the views that are looked up once per inflated item_message row.
	 */
	public class MessageViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public ImageView stationIcon,readIcon;

		public TextView timeText;

		public TextView contentText;

		public TextView titleText;

		public LinearLayout mainLayout;

		public MessageViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			mainLayout = (LinearLayout)rootView.findViewById(R.id.item_main_view);
			stationIcon = (ImageView)rootView.findViewById(R.id.item_staionmsg_icon);
			timeText = (TextView)rootView.findViewById(R.id.item_stationmsg_time);
			contentText = (TextView)rootView.findViewById(R.id.item_stationmsg_content);
			titleText = (TextView)rootView.findViewById(R.id.item_stationmsg_title);
			readIcon =  (ImageView)rootView.findViewById(R.id.item_stationmsg_icon);

		}
	}
}
