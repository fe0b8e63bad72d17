/*
 * Feeds comment rows to the HeaderFooterAdapter base class through its basic-item methods. The row
 * count and each item lookup read the list held by the caller's PagerBean. Each row is inflated
 * from the comment layout and then filled with avatar, nickname, body, time, a 1–5 star image and
 * an optional reply block. Avatar and star images switch to night variants when AppPrefs reports
 * the theme as supported, and avatars are not loaded when image quality is 3. Whether the footer
 * shows is left to the base class flag.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CommentBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

public class CommentAdapter extends HeaderFooterAdapter {
    /**
     * Kept by reference, not copied. Counting and binding both go through its getList() on every
     * call, so rows reflect whatever that list holds at that moment.
     */
    private PagerBean<CommentBean> pager;


    public CommentAdapter(PagerBean<CommentBean> pager) {
        this.pager = pager;
    }

    /**
     * Caches one row's views so binding does not repeat findViewById lookups. The reply views are
     * filled only when binding shows replyLayout.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView headImage;
        public TextView nameText;
        public ImageView ratingImage;
        public TextView timeText;
        public TextView contentText;
        public TextView replyText;
        public TextView replyTimeText;
        public LinearLayout replyLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            headImage = (SimpleDraweeView)itemView.findViewById(R.id.item_comment_head);
            nameText = (TextView)itemView.findViewById(R.id.item_comment_name);
            ratingImage = (ImageView)itemView.findViewById(R.id.item_comment_rating);
            contentText = (TextView)itemView.findViewById(R.id.item_comment_content);
            timeText = (TextView)itemView.findViewById(R.id.item_comment_time);
            replyText = (TextView)itemView.findViewById(R.id.item_res_content);
            replyTimeText = (TextView)itemView.findViewById(R.id.item_res_time);
            replyLayout = (LinearLayout)itemView.findViewById(R.id.ll_res);
        }
    }

    @Override
    public int getBasicItemCount() {
        // A null pager counts as an empty page with zero rows. A non-null pager must return a
        // non-null list, because size() is called on it directly.
        return pager != null ? pager.getList().size() : 0;
    }

    @Override
    public int getBasicItemType(int position) {
        // Every comment row uses the same view type, so every row gets a CommentViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params, but the row is not attached because RecyclerView
        // attaches rows itself.
        View view = layoutInflater.inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBasicItemViewHolder only ever builds CommentViewHolder
        // instances.
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        // image quality 3 means images are not loaded
        if (AppPrefs.getInstance().getImgQuality() != 3 &&
                getItem(position).getMember()!=null) {

            // A non-blank image path loads its small-size URI and clears any night tint a recycled
            // row may still carry. Otherwise the default head icon is used, with a gray multiply
            // tint in the night theme.
            if (!StringUtils.isNullOrBlank(getItem(position).getMember().getShowImage())){
                commentHolder.headImage.setColorFilter(null);
                commentHolder.headImage.setImageURI(ImageUtil.getSmallImageUri(getItem(position).getMember().getShowImage()));
            } else {
                if(AppPrefs.getInstance().isThemeSupported()){
                    commentHolder.headImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    commentHolder.headImage.setImageResource(R.mipmap.icon_head_default_night);
                }else{
                    commentHolder.headImage.setImageResource(R.mipmap.icon_head_default);
                    commentHolder.headImage.setColorFilter(null);
                }
            }
        }
        // The nickname is written only when the comment has a member.
        if (getItem(position).getMember()!=null) {
            commentHolder.nameText.setText(getItem(position).getMember().getNickName());
        }
        commentHolder.contentText.setText(getItem(position).getContent());
        if(!StringUtils.isNullOrBlank(getItem(position).getCommentTime())){
            // The comment time string is parsed as an int and formatted with a full date-time
            // pattern. Only blank strings are skipped; a non-numeric value throws
            // NumberFormatException.
            commentHolder.timeText.setText(DateUtils.formatTime(Integer.parseInt(getItem(position).getCommentTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        }
        int res = getItem(position).getGoodsScore();
        // Visibility is reset first because a recycled holder may have been hidden by an earlier
        // out-of-range score.
        commentHolder.ratingImage.setVisibility(View.VISIBLE);
        // Scores 1 through 5 pick the matching star image, using the night variant when the theme
        // is supported. Any other value, such as 0 or 6, falls to the last branch and hides the
        // image with INVISIBLE, so the row keeps its layout space.
        if (5 == res) {
            if(AppPrefs.getInstance().isThemeSupported()){
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_5_night);
            }else {
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_5);
            }
        } else if (4 == res) {
            if(AppPrefs.getInstance().isThemeSupported()){
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_4_night);
            }else {
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_4);
            }
        } else if (3 == res) {
            if(AppPrefs.getInstance().isThemeSupported()){
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_3_night);
            }else {
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_3);
            }
        } else if (2 == res) {
            if(AppPrefs.getInstance().isThemeSupported()){
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_2_night);
            }else {
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_2);
            }
        } else if (1 == res) {
            if(AppPrefs.getInstance().isThemeSupported()){
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_1_night);
            }else {
                commentHolder.ratingImage.setImageResource(R.mipmap.icon_collectioned_1);
            }
        }else{
            commentHolder.ratingImage.setVisibility(View.INVISIBLE);
        }

        // The block is hidden only when both reply content and reply time are blank. Either one
        // alone shows it, with the fixed prefix written before the content.
        if(StringUtils.isNullOrBlank(getItem(position).getReplyContent())
                && StringUtils.isNullOrBlank(getItem(position).getReplyTime())){
            commentHolder.replyLayout.setVisibility(View.GONE);
        }else{
            commentHolder.replyLayout.setVisibility(View.VISIBLE);
            // The reply time is written only when it exists. The time must parse as an
            // integer, as for the comment time.
            commentHolder.replyText.setText("客服回复：" + getItem(position).getReplyContent());
            if(!StringUtils.isNullOrBlank(getItem(position).getReplyTime())){
                commentHolder.replyTimeText.setText(DateUtils
                        .formatTime(Integer.parseInt(getItem(position).getReplyTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            }

        }
    }

    private CommentBean getItem(int position) {
        // There is no bounds check, so position must be below getBasicItemCount(). That also means
        // the pager is non-null whenever this is reached.
        return pager.getList().get(position);
    }

    @Override
    public boolean hasFooter() {
        // The footer is reported as present exactly when the base class's footer-visible flag is
        // set.
        return isFooterVisible();
    }


}
