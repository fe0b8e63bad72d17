/*
 * Binds each CommentBean of a CommentListBean into one item_goods_comment row. rows() supplies the
 * list that RowListAdapter works from, and bindRow fills one recycled row. The theme preference is
 * read on every bind, so a theme change shows on the rows as they are rebound.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cc.android.supu.R;
import cc.android.supu.bean.CommentBean;
import cc.android.supu.bean.CommentListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Comment rows of a goods (item_goods_comment): member avatar and name ("游客" without a member),
 * the text, and the 1-5 score as a rating image (hidden for unscored comments). The adapter reads
 * the list bean live, so appended pages show after notifyDataSetChanged.
 */
public class CommentListAdapter extends RowListAdapter<CommentBean> {

    /**
     * Both arrays are indexed by score - 1, so score 1 maps to index 0 and score 5 to index 4.
     * Each must keep exactly five entries in the same order, since bindRow indexes up to 4.
     */
    private static final int[] RATING_DAY = {R.mipmap.icon_collectioned_1, R.mipmap.icon_collectioned_2,
            R.mipmap.icon_collectioned_3, R.mipmap.icon_collectioned_4, R.mipmap.icon_collectioned_5};
    private static final int[] RATING_NIGHT = {R.mipmap.icon_collectioned_1_night, R.mipmap.icon_collectioned_2_night,
            R.mipmap.icon_collectioned_3_night, R.mipmap.icon_collectioned_4_night, R.mipmap.icon_collectioned_5_night};

    /**
     * May be null, in which case rows() returns null.
     */
    private final CommentListBean commentList;

    public CommentListAdapter(Context context, CommentListBean commentList) {
        super(context, R.layout.item_goods_comment);
        this.commentList = commentList;
    }

    @Override
    protected List<CommentBean> rows() {
        return commentList == null ? null : commentList.getCommentList();
    }

    @Override
    protected void bindRow(View convertView, CommentBean comment, int position) {
        SimpleDraweeView headImg = ViewHolders.findCachedView(convertView, R.id.item_comment_head);
        TextView headName = ViewHolders.findCachedView(convertView, R.id.item_comment_name);
        // Read once per bind and used for both the avatar filter and the choice of rating array.
        boolean night = AppPrefs.getInstance().isThemeSupported();
        if (comment.getMember() != null) {
            headImg.setImageURI(ImageUtil.getSmallImageUri(comment.getMember().getShowImage()));
            if (night) {
                headImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                // A recycled row may still carry the night filter, so the day branch clears it.
                headImg.setColorFilter(null);
            }
            headName.setText(comment.getMember().getNickName());
        } else {
            // A null URI clears the avatar left over from the member row this view last showed.
            headImg.setImageURI((Uri) null);
            headImg.setColorFilter(null);
            headName.setText("游客");
        }

        TextView commentText = ViewHolders.findCachedView(convertView, R.id.item_comment_content);
        commentText.setText(comment.getContent());

        ImageView rating = ViewHolders.findCachedView(convertView, R.id.item_comment_rating);
        int score = comment.getGoodsScore();
        // The range check guards the array index. A score of 0 or 6 hides the image instead of
        // reading outside the arrays.
        if (score >= 1 && score <= 5) {
            rating.setVisibility(View.VISIBLE);
            rating.setImageResource(night ? RATING_NIGHT[score - 1] : RATING_DAY[score - 1]);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift
            // for unscored comments.
            rating.setVisibility(View.INVISIBLE);
        }
    }
}
