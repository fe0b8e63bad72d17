/*
 * Shows vote entries from a PagerBean in a grid with a footer, with a live vote button on each
 * row. Each row shows a square avatar, number, name, vote count and sex icon, and the button text
 * follows the entry's end flag. Two listeners are attached per bind, one on the button and one on
 * the whole row, both holding this adapter and the position. Avatar sizing reads the screen width
 * through the fragment's activity.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BSVoteBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class BSVoteingAdapter extends HeaderFooterAdapter {


    private PagerBean<BSVoteBean> pager;
    /**
     * Package-private; the ViewHolder calls getActivity on it, so the fragment must be attached to
     * an activity when rows are created.
     */
    BaseFragment fragment;


    public BSVoteingAdapter(PagerBean pager, BaseFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.pager = pager;
        this.fragment = fragment;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BSVoteingViewHolder viewHolder = (BSVoteingViewHolder) holder;
        viewHolder.nameView.setText(getItem(position).getName());
        // Id 7 with 15 votes shows "7号", and the next line shows "15票".
        viewHolder.numberView.setText(getItem(position).getBabyID() + "号");

        viewHolder.votesView.setText(getItem(position).getVotes() + "票");
        // The image URI is set only when the image quality setting is not 3.
        if (3 != AppPrefs.getInstance().getImgQuality())
            viewHolder.avatarView.setImageURI(ImageUtil.getMediumImageUri(getItem(position).getImage()));

        // Gray multiply darkens the avatar under the theme; white multiply leaves it unchanged.
        if (AppPrefs.getInstance().isThemeSupported())
            viewHolder.avatarView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        else
            viewHolder.avatarView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        if (getItem(position).getSex() == 1)
            viewHolder.sexIcon.setImageResource(R.mipmap.icon_sex_boy);
        else
            viewHolder.sexIcon.setImageResource(R.mipmap.icon_sex_girl);

        // Both branches set the clickable flag and the text, so a recycled button does not carry
        // the state of the entry shown in it before.
        if (getItem(position).isEnd()) {
            viewHolder.voteButton.setClickable(false);
            viewHolder.voteButton.setText("已结束");
        } else {
            viewHolder.voteButton.setClickable(true);
            viewHolder.voteButton.setText("投票");
        }

        // Separate listeners for the button and the row, each made on every bind so the held
        // position matches the bound row.
        viewHolder.voteButton.setOnClickListener(new BSVoteingVoteListener(this, position));
        viewHolder.itemView.setOnClickListener(new BSVoteingClickListener(this, position));

    }

    @Override
    public int getBasicItemCount() {
        return pager.getList() == null ? 0 : pager.getList().size();
    }

    /**
     * Package-private rather than private, so other classes in this package can read an entry by
     * position; it needs a non-null list.
     */
    BSVoteBean getItem(int position) {
        return pager.getList().get(position);
    }


    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Same item layout as the view-only vote list, but here the vote button stays visible.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bs_vote, null);
        BSVoteingViewHolder vh = new BSVoteingViewHolder(v);
        return vh;
    }

    private class BSVoteingViewHolder extends RecyclerView.ViewHolder {

        public TextView numberView;
        public TextView nameView;
        public TextView votesView;
        public TextView voteButton;
        public SimpleDraweeView avatarView;
        public ImageView sexIcon;

        public BSVoteingViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            votesView = (TextView) itemView.findViewById(R.id.tv_vote);
            voteButton = (TextView) itemView.findViewById(R.id.btn_vote);
            sexIcon = (ImageView) itemView.findViewById(R.id.img_sex);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.item_image);

            // Square image sized to half the screen width minus margins
            ViewGroup.LayoutParams p = avatarView.getLayoutParams();
            // For example, a 720-pixel screen with dpToPx(40) returning 80 gives (720 - 80) / 2 =
            // 320 pixels per side.
            p.width = (ScreenUtils.getScreenWidth(fragment.getActivity()) - ScreenUtils.dpToPx(40)) / 2;
            p.height = (ScreenUtils.getScreenWidth(fragment.getActivity()) - ScreenUtils.dpToPx(40)) / 2;
            avatarView.setLayoutParams(p);
        }

    }
}
