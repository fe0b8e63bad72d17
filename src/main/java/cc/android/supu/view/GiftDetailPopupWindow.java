/*
 * Shows a read-only list of gifts at the bottom of the screen. The constructor inflates pw_act,
 * sets the title and cancel text, and hands the caller's list to the inner adapter by reference,
 * without copying it. The adapter writes one line per gift and hides each row's check image.
 * show() pins the window to the bottom and slides the panel up, and the cancel button or a release
 * above the panel dismisses it.
 */
package cc.android.supu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.ViewHolders;
import cc.android.supu.bean.TicketGiftBean;

import java.util.List;

/**
 * Description: 赠品明细PopupWindow,不能选择，只能显示和取消
 */
public class GiftDetailPopupWindow extends PopupWindow{
	private Context context;
	private View contentView;
	private GiftAdapter adapter;
	private ListView listView;
	private Button cancelButton;
	/**
	 * The inner panel: show() animates it, and a touch released above its top edge closes the
	 * popup.
	 */
	LinearLayout panelLayout;
	private TextView titleView;
	private List<TicketGiftBean> gifts;
	
	public GiftDetailPopupWindow(Context context,List<TicketGiftBean> giftList) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.pw_act,null);
		listView = (ListView) contentView.findViewById(R.id.pw_menu);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		// Background and text are applied in code, overriding whatever the layout declares for
		// this button.
		cancelButton.setBackgroundResource(R.drawable.bg_edit_text);
		cancelButton.setText("取消");
		panelLayout = (LinearLayout) contentView.findViewById(R.id.pw_layout);
		titleView = (TextView) contentView.findViewById(R.id.tv_title);
		titleView.setText("赠品明细");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(-1342177280));
		// The root spans the window width. On ACTION_UP, a y smaller than the panel's top means
		// the release was on the backdrop above it, so the popup closes: with the panel starting
		// at 500, a release at 300 closes it. Returning true consumes every event that reaches the
		// root.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = panelLayout.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});
		this.gifts = giftList;
		adapter = new GiftAdapter(gifts,context);
		listView.setAdapter(adapter);
	}

	public void show(View view) {
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.popwindow_up);
		panelLayout.startAnimation(animation);
	}


	private class GiftAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<TicketGiftBean> gifts;
		public GiftAdapter(List<TicketGiftBean> giftList,Context context) {
			this.gifts = giftList;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so getGift is never reached without a list.
			return gifts != null ? gifts.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return getGift(position);
		}
		
		public TicketGiftBean getGift(int position) {
			return gifts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.item_act_select, parent, false);
			TextView textView = ViewHolders.findCachedView(convertView,R.id.tv_item);
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			// The count is prefixed with x, followed by a space and the name, so count 2 and name
			// Cup give "x2 Cup". Long names are cut to one line ending in an ellipsis.
			textView.setText("x" + getGift(position).getPropNumber() + " " + getGift(position).getPropName());
			ImageView checkImg = ViewHolders.findCachedView(convertView,R.id.img_check);
			// This is set on every bind, recycled rows included, since this list offers no
			// selection.
			checkImg.setVisibility(View.GONE);
			return convertView;
		}
	}
}
