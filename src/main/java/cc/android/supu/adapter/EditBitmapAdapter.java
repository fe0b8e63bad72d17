/*
 * Shows edit-screen images as one list: in-memory bitmaps first, then images loaded from address
 * strings through ImageUtil's small-image URI. Each cell's delete control gets an
 * EditBitmapClickListener built with this adapter and the combined position.
 */
package cc.android.supu.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.BackEditActivity;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 编辑界面bitmap显示适配器
 */
public class EditBitmapAdapter extends BaseAdapter {
    private List<Bitmap> bitmaps;//编辑图片
    private List<String> uris;//图片地址
    BackEditActivity activity;

    /**
     * @param list     bitmap数据源
     * @param activity 所属activity
     */
    public EditBitmapAdapter(List<Bitmap> list, List<String> uris,
            BackEditActivity activity) {
        this.bitmaps = list;
        this.activity = activity;
        this.uris = uris;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        int bitmapCount = (bitmaps == null ? 0 : bitmaps.size());
        // Positions below the bitmap count show bitmaps; the rest index uris after that offset.
        // With 2 bitmaps and 3 uris, position 3 shows uris.get(1).
        if (position < bitmapCount) {// 先显示bitmap
            imageHolder.image.setImageBitmap(bitmaps.get(position));
        } else {// 其余按地址加载
            imageHolder.image.setImageURI(ImageUtil.getSmallImageUri(uris.get(position - bitmapCount)));
        }
        // The position given counts across both lists, bitmaps first.
        imageHolder.deleteText.setOnClickListener(new EditBitmapClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Null lists count as empty. When uris is null the count equals the bitmap count, so the
        // uri branch never runs.
        return (bitmaps == null ? 0 : bitmaps.size()) + (uris == null ? 0 : uris.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bitmap_select, null);
        return new ImageHolder(view);
    }

    private class ImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView deleteText;

        public ImageHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            deleteText = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
