/*
 * Lists the comments held in one pager for the goods details page, each row with the commenter's
 * avatar and nickname, the comment text and a rating image. The pager is read on every call, so
 * rows follow whatever its list holds at that moment, and a null pager counts as empty. Avatars
 * get a gray multiply filter when the night theme is on.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CommentBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 
 * @description 商品评价列表
 * @filename GoodDetailsCommentAdapter.java
 */
public class GoodDetailsCommentAdapter extends BaseAdapter {
	/**
	 * Shared with the caller; positions index into its list.
	 */
	private PagerBean<CommentBean> pager;

	public GoodDetailsCommentAdapter(PagerBean<CommentBean> pager) {
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return pager == null ? 0 : pager.getList().size();
	}

	public CommentBean getComment(int position) {
		// Reads through the pager's list each time; the position must be below getCount.
		return pager.getList().get(position);
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_goods_comment, null);
		}

		SimpleDraweeView headImg = ViewHolders.findCachedView(convertView,R.id.item_comment_head);
		TextView headName = ViewHolders.findCachedView(convertView,R.id.item_comment_name);
		// Comments without a member show "游客" as the name and no avatar.
		if (getComment(position).getMember() != null) {
			headImg.setImageURI(ImageUtil.getSmallImageUri(getComment(position).getMember().getShowImage()));
			if(AppPrefs.getInstance().isThemeSupported()){
				headImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			}else {
				headImg.setColorFilter(null);
			}
			headName.setText(getComment(position).getMember().getNickName());
		} else {
			// Clearing both image and filter keeps a recycled row from showing the previous
			// commenter's avatar or tint.
			headImg.setImageURI((Uri) null);
			headImg.setColorFilter(null);
			headName.setText("游客");
		}

		
		
		TextView commentText = ViewHolders.findCachedView(convertView, R.id.item_comment_content);
		commentText.setText(getComment(position).getContent());

		ImageView commentRatingImage = ViewHolders.findCachedView(convertView, R.id.item_comment_rating);
		// 复用的条目可能被隐藏过
		commentRatingImage.setVisibility(View.VISIBLE);
		// Scores 1 to 5 map to the matching rating image, with the night variant when the theme
		// setting is on; a score of 4 picks the four-icon image. Any other score, such as 0 or 6,
		// makes the image invisible while it still takes its space.
		int goodsScore = getComment(position).getGoodsScore();
		if (5 == goodsScore) {// 5星好评
			if(AppPrefs.getInstance().isThemeSupported()){
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_5_night);
			}else{
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_5);
			}
		} else if (4 == goodsScore) {// 4心
			if(AppPrefs.getInstance().isThemeSupported()){
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_4_night);
			}else{
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_4);
			}
		} else if (3 == goodsScore) {// 3心
			if(AppPrefs.getInstance().isThemeSupported()){
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_3_night);
			}else{
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_3);
			}
		} else if (2 == goodsScore) {// 2心
			if(AppPrefs.getInstance().isThemeSupported()){
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_2_night);
			}else{
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_2);
			}
		} else if (1 == goodsScore) {// 1心
			if(AppPrefs.getInstance().isThemeSupported()){
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_1_night);
			}else{
				commentRatingImage.setImageResource(R.mipmap.icon_collectioned_1);
			}
		} else {// 无评分
			commentRatingImage.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
