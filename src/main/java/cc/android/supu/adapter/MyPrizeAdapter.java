/*
 * Lists prizes in a RecyclerView, one item_my_prize row per entry in the pager's list, with the
 * card background and texts chosen by award type.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.MyPrizeBean;
import cc.android.supu.bean.PagerBean;

public class MyPrizeAdapter extends HeaderFooterAdapter {

	private PagerBean<MyPrizeBean> pager;

	public MyPrizeAdapter(PagerBean<MyPrizeBean> pager) {
		this.pager = pager;
	}

	@Override
	public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_prize, parent, false);
		return new PrizeViewHolder(v);
	}

	@Override
	public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		PrizeViewHolder pHolder = (PrizeViewHolder)holder;
		// Award type 1 is points and uses the score background. Type 2 is a coupon and uses the
		// coupon background with remark1 as the name. Any other type sets nothing on the row.
		if(getPrize(position).getAwardType() == 1){
			pHolder.layout.setBackgroundResource(R.mipmap.icon_prize_score);
			// The name is a fixed store prefix, then the award description, then the points
			// suffix.
			pHolder.nameText.setText("样例网店" + getPrize(position).getAwardDes() +"积分");
			// Both award types use remark2 as the detail text.
			pHolder.contentText.setText(getPrize(position).getRemark2());
		}else if(getPrize(position).getAwardType() == 2){
			pHolder.layout.setBackgroundResource(R.mipmap.icon_prize_coupon);	
			pHolder.nameText.setText("样例网店" + getPrize(position).getRemark1());
			pHolder.contentText.setText(getPrize(position).getRemark2());
		}
	}

	public MyPrizeBean getPrize(int position) {
		return pager.getList().get(position);
	}

	@Override
	public int getBasicItemCount() {
		// Reads the list directly, so the pager and its list must be non-null whenever the count
		// is asked for.
		return pager.getList().size();
	}

	@Override
	public int getBasicItemType(int position) {
		return 0;
	}

	private class PrizeViewHolder extends RecyclerView.ViewHolder {
		public TextView contentText, nameText;
		public LinearLayout layout;

		public PrizeViewHolder(View view) {
			super(view);
			contentText = (TextView) view.findViewById(R.id.item_prize_content);
			nameText = (TextView) view.findViewById(R.id.item_prize_name);
			layout = (LinearLayout) view.findViewById(R.id.item_layout_view);
		}
	}
}
