/*
 * Shows picture comments for a good, then one trailing "more" cell that opens
 * GoodsCommentActivity_ for the same goodsId. getItemCount adds one to the comment count.
 * onBindViewHolder treats the last position as the more cell and each earlier position as a
 * comment showing its first image, member avatar, nickname and content. When comments is null,
 * only the more cell appears.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.activity.GoodsCommentActivity_;
import cc.android.supu.bean.CommentBean;
import cc.android.supu.bean.PagerBean;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommentPicAdapter extends BaseAdapter {

    private PagerBean<CommentBean> comments;
    private String goodsId;
    private Activity activity;

    /**
     * goodsId is passed unchanged to the comment screen opened from the more cell.
     */
    public CommentPicAdapter(PagerBean<CommentBean> comments,String goodsId , Activity activity) {
        this.comments = comments;
        this.goodsId = goodsId;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_comment_pic, null);
        return new PicHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicHolder picHolder = (PicHolder) holder;

        // The last position is always the more cell; with 3 comments the count is 4, and position
        // 3 shows "more".
        if (position == getItemCount() - 1){
            picHolder.moreLayout.setVisibility(View.VISIBLE);
            picHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsCommentActivity_.intent(activity).goodsId(goodsId).start();
                }
            });
            // Both branches set both layouts' visibility, because a recycled holder may have shown
            // the other kind of cell.
            picHolder.commentLayout.setVisibility(View.GONE);
        }else{
            picHolder.moreLayout.setVisibility(View.GONE);
            picHolder.commentLayout.setVisibility(View.VISIBLE);
            // Images load only when the image mode preference is not 3. Only the first entry of
            // the comma-separated images string is shown.
            if(3 != AppPrefs.getInstance().getImageMode()) {
                picHolder.contentImage.setImageURI(ImageUtil.getLargeImageUri(getComment(position).getImages().split(",")[0]));
                picHolder.headerImage.setImageURI(ImageUtil.getSmallImageUri(getComment(position).getMember().getShowImage()));
            }
            picHolder.nameView.setText(getComment(position).getMember().getNickName());
            picHolder.titleView.setText(getComment(position).getContent());
        }


    }

    @Override
    public int getItemCount() {
        // One more than the list size, so null data still yields the single more cell.
        return comments == null ? 1 : comments.getList().size() + 1;
    }

    /**
     * Requires comments to be non-null and position to be below its list size, which holds for
     * every non-last position.
     */
    public CommentBean getComment(int position) {
        return comments.getList().get(position);
    }

    private class PicHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView contentImage;
        public SimpleDraweeView headerImage;
        public TextView nameView;
        public TextView titleView;
        public LinearLayout commentLayout;
        public LinearLayout moreLayout;

        public PicHolder(View itemView) {
            super(itemView);
            contentImage = (SimpleDraweeView) itemView.findViewById(R.id.img_content);
            headerImage = (SimpleDraweeView) itemView.findViewById(R.id.img_header);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
        }
    }
}
