/*
 * Binds each promotion in a CartListBean's act list to an item_act row: when the promotion's
 * result is 0, a message header and a details link show; otherwise a gift area shows the selected
 * gifts, a coupon-gift list, or nothing. Rows are recycled and their views are fetched through
 * ViewHolders.findCachedView, so getView sets the visibility of every toggled view on each branch
 * to clear state left over from an earlier position. Clicks on the details link and on the gift
 * button go to GoodsActivityClickListener and CartItemClickListener, each given this adapter and
 * the row position.
 */
package cc.android.supu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.ActBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.GiftBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.MyListView;

public class ActListAdapter extends android.widget.BaseAdapter {

	/**
	 * getCount treats a null act list as zero rows, while getAct and getItem expect a non-null
	 * list and a position inside it.
	 */
	private CartListBean cartList;
	BaseFragment fragment;

	@Override
	public Object getItem(int position) {
		return getAct(position);
	}

	public ActListAdapter(CartListBean cartList, BaseFragment fragment) {
		this.cartList = cartList;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return cartList.getActList() == null ? 0 : cartList.getActList().size();
	}

	public ActBean getAct(int position) {
		return cartList.getActList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart by position alone.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_act, null);
		}

		// 活动头
		LinearLayout ll_ts = ViewHolders.findCachedView(convertView,
				R.id.ll_ts);
		TextView tv_activity_ts = ViewHolders.findCachedView(convertView,
				R.id.tv_activity_ts);
		LinearLayout ll_activity_details = ViewHolders.findCachedView(
				convertView, R.id.ll_activity_details);
		// A new listener is attached on every bind, so a recycled view never keeps the position of
		// the row it showed before.
		ll_activity_details.setOnClickListener(new GoodsActivityClickListener(
				this, position));

		if (getAct(position).getResult() == 0) {
			ll_ts.setVisibility(View.VISIBLE);
			ll_activity_details.setVisibility(View.VISIBLE);
			tv_activity_ts.setText(getAct(position).getMessage());
		} else {
			ll_ts.setVisibility(View.GONE);
			ll_activity_details.setVisibility(View.GONE);
		}

		TextView tv_activity_title = ViewHolders.findCachedView(convertView,
				R.id.tv_activity_title);
		tv_activity_title.setText(getAct(position).getActTopic());

		TextView tv_activity_show = ViewHolders.findCachedView(convertView,
				R.id.tv_activity_show);
		MyListView lv_foot_gift = ViewHolders.findCachedView(convertView,
				R.id.lv_act_gift);

		// 赠品箱
		if (getAct(position).getResult() != 0) {
			List<GiftBean> gift = getAct(position).getPropList();
			if (gift != null && gift.size() > 0) {
				tv_activity_show.setVisibility(View.VISIBLE);
				// Counts the selected gifts; three gifts with one selected gives 1, so the button
				// offers a change and the gift list is shown.
				int index = 0;
				for (int i = 0; i < getAct(position).getPropList().size(); i++) {
					if (getAct(position).getPropList().get(i).isSelected()) {
						index++;
					}
				}

				if (index > 0) {
					// Only the first gift's order price decides the wording: a price above 0 gives
					// 更换商品, and anything else gives 更换赠品.
					if (getAct(position).getPropList().size() > 0
							&& MoneyFormat.parseDoubleSafe(getAct(position)
									.getPropList().get(0).getOrderPrice()) > 0) {
						tv_activity_show.setText("更换商品");
					} else {
						tv_activity_show.setText("更换赠品");
					}

					lv_foot_gift.setVisibility(View.VISIBLE);
					lv_foot_gift.setAdapter(new GiftAdapter(getAct(position)
							.getPropList(), parent.getContext()));

				} else {
					// With nothing selected, the same first-gift price test picks the select
					// wording, and the gift list stays hidden.
					if (getAct(position).getPropList().size() > 0
							&& MoneyFormat.parseDoubleSafe(getAct(position)
									.getPropList().get(0).getOrderPrice()) > 0) {
						tv_activity_show.setText("选择商品");
					} else {
						tv_activity_show.setText("选择赠品");
					}
					lv_foot_gift.setVisibility(View.GONE);
				}

			} else {
				// 赠品券
				if (getAct(position).getTicketList() != null
						&& getAct(position).getTicketList().size() > 0) {
					// Reached only when the gift list is null or empty; the tickets then fill the
					// list view through ActListTicketGiftAdapter, and the button is hidden.
					tv_activity_show.setVisibility(View.GONE);
					lv_foot_gift.setVisibility(View.VISIBLE);
					lv_foot_gift.setAdapter(new ActListTicketGiftAdapter(
							getAct(position).getTicketList(), parent
									.getContext()));
				} else {
					tv_activity_show.setVisibility(View.GONE);
					lv_foot_gift.setVisibility(View.GONE);
				}
			}
		} else {
			lv_foot_gift.setVisibility(View.GONE);
			tv_activity_show.setVisibility(View.GONE);
		}

		tv_activity_show.setOnClickListener(new CartItemClickListener(this,
				position));

		TextView tvActType = ViewHolders.findCachedView(convertView,
				R.id.tv_act_type);
		// Falls back to 活动 when the icon text is null or blank.
		if (!StringUtils.isNullOrBlank(getAct(position).getActIcon())) {
			tvActType.setText(getAct(position).getActIcon());
		} else {
			tvActType.setText("活动");
		}

		return convertView;
	}

	private int fragmentItem(int position) {

		return fragment.getThemeColor(position);
	}
}
