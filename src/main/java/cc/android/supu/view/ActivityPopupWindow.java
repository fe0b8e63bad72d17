/*
 * Shows, in a popup anchored at the bottom of the screen, the promotional activities attached to
 * one cart item. Each row shows the activity's topic and a check icon that follows that activity's
 * selected flag. The constructor inflates the layout and colours it for night or normal mode from
 * AppPrefs. It also wires the cancel button and the touch-to-dismiss listener, and binds
 * ActivityAdapter to the item's activity list. Row taps go to GoodsActivityClickListener, which
 * gets both this window and the cart item. Nothing appears until showAtBottom is called;
 * setClickListener only stores its listener in a package-visible field.
 */
package cc.android.supu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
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
import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.bean.GoodsActivityBean;
import cc.android.supu.util.AppPrefs;

import java.util.List;

public class ActivityPopupWindow extends PopupWindow {
	private Context context;
	private View contentView;
	private ListView menuList;
	private Button cancelButton;
	LinearLayout popupLayout;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private TextView titleView;
	private CartGoodsBean cartGoods;
	View.OnClickListener clickListener;
	ActivityAdapter adapter;

	public ActivityPopupWindow(Context context, CartGoodsBean cartGoods) {
		super(context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.pw_act, null);
		this.menuList = ((ListView) this.contentView.findViewById(R.id.pw_menu));
		this.cancelButton = ((Button) this.contentView.findViewById(R.id.btn_cancel));
		this.popupLayout = ((LinearLayout) this.contentView.findViewById(R.id.pw_layout));
		this.firstLayout = ((LinearLayout) this.contentView.findViewById(R.id.ll_1));
		this.secondLayout = ((LinearLayout) this.contentView.findViewById(R.id.ll_2));
		this.titleView = ((TextView) this.contentView.findViewById(R.id.tv_title));
		// The cancel button and the content touch listener each get this window, so either one can
		// act on the popup from outside the constructor.
		this.cancelButton.setOnClickListener(new DialogCallbackListener(this));
		// Both branches set the same five views, one with night resources and one with normal
		// resources, so a view themed in one branch must also be themed in the other.
		if (AppPrefs.getInstance().isThemeSupported()) {
			this.popupLayout.setBackgroundColor(context.getResources().getColor(R.color.allBackground_white_night));
			this.firstLayout.setBackgroundColor(context.getResources().getColor(R.color.linear_gary_night));
			this.secondLayout.setBackgroundColor(context.getResources().getColor(R.color.linear_gary_night));
			this.titleView.setTextColor(context.getResources().getColor(R.color.textColor_light_night));
			this.cancelButton.setBackgroundResource(R.drawable.button_rang_bg_night);
		} else {
			this.popupLayout.setBackgroundColor(context.getResources().getColor(R.color.allBackground_white_normal));
			this.titleView.setTextColor(context.getResources().getColor(R.color.textColor_light));
			this.cancelButton.setBackgroundResource(R.drawable.button_rang_bg);
			this.firstLayout.setBackgroundColor(context.getResources().getColor(R.color.linear_gary));
			this.secondLayout.setBackgroundColor(context.getResources().getColor(R.color.linear_gary));
		}
		setContentView(this.contentView);
		// -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: the popup spans the
		// full width and is as tall as its content.
		setWidth(-1);
		setHeight(-2);
		// Being focusable lets the popup take key input such as the back key, instead of the
		// window underneath.
		setFocusable(true);
		// The colour is the ARGB value 0xB0000000, which is black at alpha 176 of 255, so the
		// screen behind shows through dimmed.
		setBackgroundDrawable(new ColorDrawable(-1342177280));
		this.contentView.setOnTouchListener(new DismissTouchListener(this));
		this.cartGoods = cartGoods;
		// cartGoods must not be null because it is dereferenced here. A null activity list shows
		// no rows, since getCount treats it as empty.
		this.adapter = new ActivityAdapter(cartGoods.getActivityList(), context);
		this.menuList.setAdapter(this.adapter);
		this.menuList.setOnItemClickListener(new GoodsActivityClickListener(this, cartGoods));
	}

	public void setClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	public void showAtBottom(View anchor) {
		// 81 is Gravity.BOTTOM (80) OR Gravity.CENTER_HORIZONTAL (1), with zero offsets, so the
		// popup sits at the bottom centre of the anchor's window.
		showAtLocation(anchor, 81, 0, 0);
		// The slide-up animation runs on the inner layout after showAtLocation has attached the
		// view, rather than on the popup window itself.
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.popwindow_up);
		popupLayout.startAnimation(anim);
	}

	public CartGoodsBean getCartGoods() {
		return cartGoods;
	}

	/**
	 * Keeps the caller's activity list by reference, so changing a bean's selected flag and then
	 * calling notifyDataSetChanged repaints its check icon.
	 */
	class ActivityAdapter extends BaseAdapter {
		private List<GoodsActivityBean> activities;
		private LayoutInflater inflater;

		public ActivityAdapter(List<GoodsActivityBean> activityList, Context ctx) {
			this.activities = activityList;
			this.inflater = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows. getActivity has no null check, so it is only
			// reached for positions below this count.
			return this.activities != null ? this.activities.size() : 0;
		}

		public GoodsActivityBean getActivity(int position) {
			return this.activities.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getActivity(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is, but every row below has its text, icon and
			// colours set on each call, so no state carries over from its previous position.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.item_act_select, parent, false);
			}
			TextView itemText = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_item);
			itemText.setText(getActivity(position).getActTopic());
			ImageView checkImage = (ImageView) ViewHolders.findCachedView(convertView, R.id.img_check);
			// The check icon is chosen from the bean on every bind, so it always matches the
			// current selected flag.
			if (getActivity(position).isSelected()) {
				checkImage.setImageResource(R.mipmap.icon_choose_select);
			} else {
				checkImage.setImageResource(R.mipmap.icon_choose_normal);
			}
			LinearLayout mainLayout = (LinearLayout) ViewHolders.findCachedView(convertView, R.id.ll_main);
			// The theme is read for each row, so rows bound after a theme change take the new
			// colours.
			if (AppPrefs.getInstance().isThemeSupported()) {
				mainLayout.setBackgroundResource(R.drawable.item_bg_night);
				itemText.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_default_night));
				itemText.setTextColor(context.getResources().getColor(R.color.textColor_default_night));
			} else {
				mainLayout.setBackgroundResource(R.drawable.item_bg);
				itemText.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_default));
				itemText.setTextColor(context.getResources().getColor(R.color.textColor_default));
			}
			return convertView;
		}
	}
}
