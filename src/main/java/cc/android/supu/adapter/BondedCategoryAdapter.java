/*
 * Binds a list of BaseBean entries, each cast to BondedCategoryBean, to item_bonded_category rows
 * that show an image, a name and a cover layout. Image loading and cover visibility follow two
 * AppPrefs values read again on every bind. A row click goes to a BondedCategoryClickListener
 * given this adapter and the position.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BondedCategoryBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BondedCategoryAdapter extends BaseAdapter {

	private List<BaseBean> categories;

	public BondedCategoryAdapter(List<BaseBean> categories) {
		this.categories = categories;
	}

	/**
	 * Casts the stored BaseBean, so an entry of any other type throws ClassCastException.
	 */
	public BondedCategoryBean getCategory(int position) {
		return (BondedCategoryBean) categories.get(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BondedCategoryViewHolder categoryHolder = (BondedCategoryViewHolder) holder;
		// When the image quality setting is 3 the URI is not set, so a reused holder keeps the
		// image it showed before.
		if (AppPrefs.getInstance().getImgQuality() != 3) {
			categoryHolder.image.setImageURI(ImageUtil
					.getOriginalImageUri(getCategory(position).getImage()));
		}
		categoryHolder.titleView.setText(getCategory(position).getName());
		// Both branches set the visibility because a reused holder keeps the last value it was
		// given.
		if (AppPrefs.getInstance().isThemeSupported()) {
			categoryHolder.coverLayout.setVisibility(View.VISIBLE);
		} else {
			categoryHolder.coverLayout.setVisibility(View.GONE);
		}
		// The listener keeps the bind-time position until the row is bound again.
		categoryHolder.itemView.setOnClickListener(new BondedCategoryClickListener(
				this, position));
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null root, the layout params of the XML root are not resolved against parent.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_bonded_category, null);
		return new BondedCategoryViewHolder(v);
	}

	private class BondedCategoryViewHolder extends RecyclerView.ViewHolder {
		public SimpleDraweeView image;
		public TextView titleView;
		public RelativeLayout coverLayout;

		public BondedCategoryViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView
					.findViewById(R.id.item_category_img);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			coverLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cover);
		}
	}
}
