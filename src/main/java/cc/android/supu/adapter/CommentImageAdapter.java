/*
 * Shows one comment's images, given as a single comma-separated URL string, as small thumbnails in
 * a RecyclerView. A tap passes the image's index to the inherited listener.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommentImageAdapter extends BaseAdapter{

    private String imageUrls;

    public CommentImageAdapter(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_image, null);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // The string is split again on every bind, and the piece at this position is used:
        // "a.jpg,b.jpg" gives index 1 as "b.jpg".
        imageHolder.image.setImageURI(ImageUtil.getSmallImageUri(imageUrls.split(",")[position]));
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the number of pieces from the split. String.split drops trailing empty
        // pieces, so "a,b," counts 2, while an empty string still counts 1.
        return imageUrls.split(",").length;
    }

    private class ImageHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
        }
    }
}
