package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
public class CommentListAdapter extends android.widget.BaseAdapter {

    private static final int[] RATING_DAY = {R.mipmap.icon_collectioned_1, R.mipmap.icon_collectioned_2,
            R.mipmap.icon_collectioned_3, R.mipmap.icon_collectioned_4, R.mipmap.icon_collectioned_5};
    private static final int[] RATING_NIGHT = {R.mipmap.icon_collectioned_1_night, R.mipmap.icon_collectioned_2_night,
            R.mipmap.icon_collectioned_3_night, R.mipmap.icon_collectioned_4_night, R.mipmap.icon_collectioned_5_night};

    private final Context context;
    private final CommentListBean commentList;

    public CommentListAdapter(Context context, CommentListBean commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList == null || commentList.getCommentList() == null ? 0 : commentList.getCommentList().size();
    }

    @Override
    public CommentBean getItem(int position) {
        return commentList.getCommentList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_comment, parent, false);
        }
        CommentBean comment = getItem(position);
        SimpleDraweeView headImg = ViewHolders.findCachedView(convertView, R.id.item_comment_head);
        TextView headName = ViewHolders.findCachedView(convertView, R.id.item_comment_name);
        boolean night = AppPrefs.getInstance().isThemeSupported();
        if (comment.getMember() != null) {
            headImg.setImageURI(ImageUtil.getSmallImageUri(comment.getMember().getShowImage()));
            if (night) {
                headImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                headImg.setColorFilter(null);
            }
            headName.setText(comment.getMember().getNickName());
        } else {
            headName.setText("游客");
        }

        TextView commentText = ViewHolders.findCachedView(convertView, R.id.item_comment_content);
        commentText.setText(comment.getContent());

        ImageView rating = ViewHolders.findCachedView(convertView, R.id.item_comment_rating);
        int score = comment.getGoodsScore();
        if (score >= 1 && score <= 5) {
            rating.setVisibility(View.VISIBLE);
            rating.setImageResource(night ? RATING_NIGHT[score - 1] : RATING_DAY[score - 1]);
        } else {
            rating.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
