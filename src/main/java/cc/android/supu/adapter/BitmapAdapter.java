/*
 * Shows each bitmap of the given list in an item_bitmap_select row with an image and a delete text
 * view. The list passed in is stored as given, and the count, the image and the row's click target
 * all read it by position. A click on the delete view goes to a BitmapClickListener given this
 * adapter and the row position.
 */
package cc.android.supu.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.SelectTypeActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BitmapAdapter extends BaseAdapter {

	private List<Bitmap> bitmaps;

	SelectTypeActivity activity;

	public BitmapAdapter(List<Bitmap> bitmaps, SelectTypeActivity activity) {
		this.bitmaps = bitmaps;
		this.activity = activity;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BitmapViewHolder bitmapHolder = (BitmapViewHolder) holder;
		bitmapHolder.image.setImageBitmap(getBitmap(position));
		// The listener keeps the position it had at bind time, so after items are removed it holds
		// the old index until the row is bound again.
		bitmapHolder.deleteView.setOnClickListener(new BitmapClickListener(this,
				position));
	}

	@Override
	public int getItemCount() {
		// No null check, so bitmaps must be non-null.
		return bitmaps.size();
	}

	private Bitmap getBitmap(int position) {
		return bitmaps.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null root, so the layout params of the XML root are not resolved against
		// parent.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_bitmap_select, null);
		return new BitmapViewHolder(v);
	}

	private class BitmapViewHolder extends RecyclerView.ViewHolder {
		public SimpleDraweeView image;
		public TextView deleteView;

		public BitmapViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
			deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
		}
	}
}
