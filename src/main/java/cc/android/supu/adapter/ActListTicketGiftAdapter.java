/*
 * Supplies list rows for a list of ActTicketBean tickets, each shown with an image, the ticket
 * name and a fixed quantity of one. getView inflates a row or reuses the one it is given, looks up
 * child views through ViewHolders.findCachedView and fills them from the ticket at that position.
 * It then colours the row for the night or day theme reported by AppPrefs. The Context passed to
 * the constructor is used only to resolve colour resources.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.ActTicketBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ActListTicketGiftAdapter extends android.widget.BaseAdapter {
	private List<ActTicketBean> tickets;
	private Context context;

	@Override
	public Object getItem(int i) {
		return getTicket(i);
	}

	public ActListTicketGiftAdapter(List<ActTicketBean> tickets, Context context) {
		this.tickets = tickets;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null ticket list gives an empty list instead of an exception.
		return tickets == null ? 0 : tickets.size();
	}

	public ActTicketBean getTicket(int index) {
		return tickets.get(index);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.item_act_gift_goods, null);
		}

		SimpleDraweeView imageView = ViewHolders.findCachedView(view,
				R.id.img_goods);
		// The image URI is set only when the image quality preference is not 3; when it is 3, this
		// method sets no URI at all.
		if (3 != AppPrefs.getInstance().getImgQuality()) {
			imageView.setImageURI(ImageUtil.getMediumImageUri(getTicket(
					i).getTicketImage()));
		}
		
		TextView tvTitle = ViewHolders.findCachedView(view, R.id.tv_title);
		tvTitle.setText(getTicket(i).getTicketName());

		TextView tvNum = ViewHolders.findCachedView(view, R.id.tv_num);
		// Quantity is a fixed text and the price view is hidden, so neither depends on the ticket
		// data.
		tvNum.setText("数量:1");
		TextView tvPrice= ViewHolders.findCachedView(view, R.id.tv_price);
		tvPrice.setVisibility(View.GONE);
		
		RelativeLayout layout = ViewHolders.findCachedView(view, R.id.rl_border);
		
        // Both branches set the same five properties, so a recycled row that was drawn for the
        // other theme is fully restyled.
        if (AppPrefs.getInstance().isThemeSupported()) {
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            layout.setBackgroundResource(R.drawable.image_border_night);
            tvTitle.setTextColor(getColor9(R.color.textColor_gray_night));
            tvNum.setTextColor(getColor9(R.color.textColor_gray_night));
            tvPrice.setTextColor(getColor9(R.color.textColor_red_night));
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            layout.setBackgroundResource(R.drawable.image_border);
            tvTitle.setTextColor(getColor9(R.color.textColor_gray));
            tvNum.setTextColor(getColor9(R.color.textColor_gray));
            tvPrice.setTextColor(getColor9(R.color.textColor_red));
        }

		return view;
	}
	
	/**
	 * Resolves a colour resource id through the Context given to the constructor.
	 */
	private int getColor9(int color){
		return context.getResources().getColor(color);
	}
}
