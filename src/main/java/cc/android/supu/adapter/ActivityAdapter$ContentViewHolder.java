package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;

import com.facebook.drawee.view.SimpleDraweeView;

/*
 * 普通条目
 */
public class ActivityAdapter$ContentViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Link back to the adapter that created this holder.
	 */
	final ActivityAdapter adapter;

	public SimpleDraweeView image;
	public TextView name;
	public TextView slogan;
	public TextView shopPrice;
	public TextView noStockView;
	public TextView marketPrice;
	public TextView commentCount;
	public LinearLayout tagLayout;

	/**
	 * Looks up every row view once, so binding never searches the tree. An id missing from
	 * activity_content_item_layout leaves its field null.
	 */
	public ActivityAdapter$ContentViewHolder(ActivityAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		image = (SimpleDraweeView) itemView
				.findViewById(R.id.activity_image);
		name = (TextView) itemView.findViewById(R.id.activity_name);
		slogan = (TextView) itemView.findViewById(R.id.activity_slogan);
		shopPrice = (TextView) itemView
				.findViewById(R.id.activity_shop_price);
		noStockView = (TextView) itemView.findViewById(R.id.no_stock);
		marketPrice = (TextView) itemView
				.findViewById(R.id.activity_market_price);
		commentCount = (TextView) itemView
				.findViewById(R.id.activity_comment_count);
		tagLayout = (LinearLayout) itemView
				.findViewById(R.id.tag_linearLayout);

	}
}
