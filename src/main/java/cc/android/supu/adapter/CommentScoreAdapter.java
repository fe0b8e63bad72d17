/*
 * Binds comment-score details into the same row layout the plain comment list uses, through
 * HeaderFooterAdapter's basic-item methods. Each item pairs a user with a comment object. The user
 * supplies avatar and name unless the comment is anonymous, and the comment supplies text, time
 * and a 1–5 score shown as a star image. The avatar starts from the default head icon, in its day
 * or night form, and is replaced by the user's image when that is allowed. The reply block in the
 * layout is hidden on every bind.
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
import cc.android.supu.bean.CommentScoreDetailsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

public class CommentScoreAdapter extends HeaderFooterAdapter {
    /**
     * Held by reference; the count and every bind read its list afresh.
     */
    private PagerBean<CommentScoreDetailsBean> pager;


    public CommentScoreAdapter(PagerBean<CommentScoreDetailsBean> pager) {
        this.pager = pager;
    }

    private class CommentScoreViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView headImage;
        public TextView nameText;
        public ImageView ratingImage;
        public TextView timeText;
        public TextView contentText;
        public TextView replyText;
        public TextView replyTimeText;
        public LinearLayout replyLayout;

        public CommentScoreViewHolder(View itemView) {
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
        // A null pager yields zero rows; otherwise its list must be non-null.
        return pager != null ? pager.getList().size() : 0;
    }

    @Override
    public int getBasicItemType(int position) {
        // All score rows share a single view type.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Reuses the plain comment layout, so the holder looks up the same view ids as the comment
        // adapter's holder.
        View view = layoutInflater.inflate(R.layout.item_comment, parent, false);
        return new CommentScoreViewHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBasicItemViewHolder only creates CommentScoreViewHolder.
        CommentScoreViewHolder commentHolder = (CommentScoreViewHolder) holder;
        // image quality 3 means images are not loaded
        if (AppPrefs.getInstance().getImgQuality() != 3) {

            // The default icon is set first, so a recycled row does not carry a previous user's
            // avatar into a row whose user has no image. The gray multiply tint goes with the
            // night icon and is cleared for the day icon.
            if(AppPrefs.getInstance().isThemeSupported()){
                commentHolder.headImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                commentHolder.headImage.setImageResource(R.mipmap.icon_head_default_night);
            }else {
                commentHolder.headImage.setImageResource(R.mipmap.icon_head_default);
                commentHolder.headImage.setColorFilter(null);
            }
        }

        // The user's image and name are used only when a user exists and the comment is not
        // anonymous. Otherwise the fixed placeholder name is shown.
        if (getItem(position).getUser()!=null && !getItem(position).getComment().isAnonymous()) {
            // The user's small image replaces the default only when images are enabled and the
            // path is non-blank. setImageURI leaves the night tint set above in place.
            if(AppPrefs.getInstance().getImgQuality() != 3 && !StringUtils.isNullOrBlank(getItem(position).getUser().getUserImage())){
                commentHolder.headImage.setImageURI(ImageUtil.getSmallImageUri(getItem(position).getUser().getUserImage()));
            }
            commentHolder.nameText.setText(getItem(position).getUser().getName());
        }else{
            commentHolder.nameText.setText("游客");
        }
        // getComment() is read here without a null check, so every item must carry a comment
        // object.
        commentHolder.contentText.setText(getItem(position).getComment().getCommentContent());
        // Unlike the plain comment list, the comment time goes to DateUtils.formatTime as
        // returned, without parsing a string first.
        commentHolder.timeText.setText(DateUtils.formatTime(getItem(position).getComment().getCommentTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        int res =getItem(position).getComment().getGoodsScore();
        // Reset to visible because a recycled row may have been hidden by an out-of-range score.
        commentHolder.ratingImage.setVisibility(View.VISIBLE);
       // Scores 1 to 5 choose a star image, day or night. Any other score, for example 0, hides
       // the image with INVISIBLE while keeping its space.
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
        // Score rows have no reply, so the block is hidden on each bind, including rows recycled
        // from elsewhere.
        commentHolder.replyLayout.setVisibility(View.GONE);
    }

    private CommentScoreDetailsBean getItem(int position) {
        // There is no bounds check, so position must be below getBasicItemCount().
        return pager.getList().get(position);
    }

}
