/*
 * Shows NYuanBean banners in a RecyclerView as fixed-ratio images that react to taps through
 * NYuanItemClickListener. Each holder sizes its image once from the screen width, so binding only
 * loads the image and replaces the click listener.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.NYuanBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NYuanAdapter extends BaseAdapter {

	private List<BaseBean> items;

	private Activity activity;

	public NYuanAdapter(List<BaseBean> items,Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated with no parent, so the root's XML layout params are not applied.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_n_yuan, null);
		return new NYuanViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		NYuanViewHolder nYuanHolder = (NYuanViewHolder) holder;
		// Image quality 3 skips loading. The view is then cleared so no image from an earlier
		// bind stays in it.
		if (AppPrefs.getInstance().getImgQuality() != 3) {
			// The small image path is passed to the large-image URI builder.
			nYuanHolder.image.setImageURI(ImageUtil.getLargeImageUri(getItem(position).getSmallImg()));
		} else {
			nYuanHolder.image.setImageURI((Uri) null);
		}
		// A new listener is attached on each bind so it carries this row's position.
		nYuanHolder.itemView.setOnClickListener(new NYuanItemClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	public NYuanBean getItem(int position) {
		// Casts each entry, so the list must hold NYuanBean instances.
		return (NYuanBean)items.get(position);
	}

	private class NYuanViewHolder extends RecyclerView.ViewHolder {

		public SimpleDraweeView image;

		public NYuanViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView.findViewById(R.id.item_n_img);
			ViewGroup.LayoutParams params = image.getLayoutParams();
			// Width is half of the screen less 16dp, and height keeps a 391:174 ratio. On a 1080px
			// screen where 16dp is 48px, that is (1080 - 48) / 2 = 516 wide and 516 * 174 / 391 =
			// 229 high with integer division.
			params.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dipToPx(16)) / 2;
			params.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dipToPx(16)) / 2 * 174 / 391;
			image.setLayoutParams(params);
		}
	}
}
