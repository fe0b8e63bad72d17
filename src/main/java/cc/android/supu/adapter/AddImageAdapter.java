/*
 * Shows a grid of picked bitmaps led by a fixed "add" tile, so the adapter always has one more row
 * than there are images. Position 0 is the add tile and position n shows images[n-1]; every tile
 * is a square sized from the screen width in the holder's constructor. Taps on a tile and on its
 * delete button both go to the inherited listener with the same position. The listener has to tell
 * the two apart by the clicked view.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AddImageAdapter extends BaseAdapter {

    private Activity activity;
    private List<Bitmap> images;

    public AddImageAdapter(List<Bitmap> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, null);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageHolder imageHolder = (ImageHolder) holder;
        // Positions 2, 5, 8… are the last tile of each row in a three-column grid, so their
        // right-hand layout is hidden and the other positions keep it.
        if (position % 3 == 2) {
            imageHolder.rightLayout.setVisibility(View.GONE);
        } else {
            imageHolder.rightLayout.setVisibility(View.VISIBLE);
        }
        // The add tile has no bitmap and can't be deleted, so it shows the add drawable with no
        // delete button. Other positions are shifted by one, for example position 3 shows
        // images.get(2).
        if (position == 0) {
            imageHolder.deleteButton.setVisibility(View.GONE);
            imageHolder.addImage.setImageResource(R.drawable.comment_img_add);
        } else {
            imageHolder.deleteButton.setVisibility(View.VISIBLE);
            imageHolder.addImage.setImageBitmap(images.get(position - 1));
        }
        // The delete button and the whole item report the same position to the listener. The
        // listener must look at the view to know whether a delete or a tile tap happened.
        imageHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int size;
        if (null == this.images) {
            size = 0;
        } else {
            size = this.images.size();
        }
        // The extra one is the add tile, so a null or empty list still yields one row.
        return size + 1;
    }

    private class ImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView addImage;
        public ImageView deleteButton;
        public LinearLayout rightLayout, topLayout;


        public ImageHolder(View itemView) {
            super(itemView);
            this.topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            this.rightLayout = (LinearLayout) itemView.findViewById(R.id.ll_right);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.img_delete);
            this.addImage = (SimpleDraweeView) itemView.findViewById(R.id.img_add);
            ViewGroup.LayoutParams param = this.addImage.getLayoutParams();
            // Three equal columns after 32dp of margins. For example, a 1080px screen at density 3
            // gives (1080 - 96) / 3 = 328px, and the height is set equal to make the tile square.
            param.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(32.0F)) / 3;
            param.height = param.width;
            this.addImage.setLayoutParams(param);
        }
    }
}
