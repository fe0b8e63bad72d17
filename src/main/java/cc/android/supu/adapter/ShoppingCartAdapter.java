package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.util.MoneyFormat;

/**
 * List adapter of the older cart screen (ShoppingCartActivity): one row per item of the cart's
 * cartList, with add and reduce buttons that go to the host's CartItemListener one piece at a time.
 */
public class ShoppingCartAdapter extends android.widget.BaseAdapter {

	/**
	 * Cart changes asked for from a row.
	 */
	public interface CartItemListener {
		void onRemoveItem(CartBean cartBean, String count);

		void onAddItem(CartBean cartBean, String count);

		void onMessage(String msg);
	}

	Context context;
	CartListBean cartList;
	CartItemListener listener;

	public ShoppingCartAdapter(Context context, CartListBean cartList, CartItemListener listener) {
		this.context = context;
		this.cartList = cartList;
		this.listener = listener;
	}

	public int getCount() {
		return cartList == null || cartList.getCartList() == null ? 0 : cartList.getCartList().size();
	}

	public CartBean getItem(int position) {
		return cartList.getCartList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vw = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_back_cart_goods, parent, false);
		final CartBean cartBean = getItem(position);
		((CheckBox) vw.findViewById(R.id.cb_goods)).setChecked(cartBean.isSelected()); // the goods' stored selection, as ExchangeCartGoodsAdapter shows it
		((TextView) vw.findViewById(R.id.tv_goods_title)).setText(cartBean.getGoodsName());
		((TextView) vw.findViewById(R.id.item_price_shop)).setText(MoneyFormat.formatPrice(cartBean.getShopPrice()));
		TextView marketPrice = (TextView) vw.findViewById(R.id.item_price_market);
		marketPrice.setText(MoneyFormat.formatPrice(cartBean.getMarketPrice()));
		marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // struck through, as ExchangeCartGoodsAdapter shows it
		vw.findViewById(R.id.tv_goods_number).setVisibility(View.GONE); // the count stands between - and +
		((TextView) vw.findViewById(R.id.tv_num)).setText(String.valueOf(cartBean.getCount()));
		vw.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAddItem(cartBean, "1");
			}
		});
		vw.findViewById(R.id.btn_reduce).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cartBean.getCount() > 1) {
					listener.onRemoveItem(cartBean, "1");
				} else {
					listener.onMessage("商品数量不能少于1件");
				}
			}
		});
		return vw;
	}
}
