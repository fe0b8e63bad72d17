/*
 * Shows vote entries from a PagerBean in a grid with a footer, each row a square avatar, number,
 * name, vote count and sex icon. The layout manager goes to HeaderFooterAdapter, and the activity
 * is used for screen-width sizing in the ViewHolder. Rows here hide their vote button and open
 * through a click listener holding this adapter and the position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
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
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class BSVoteAdapter extends HeaderFooterAdapter {

    private PagerBean<BSVoteBean> pager;
    /**
     * Read by the inner ViewHolder when sizing avatars, so it must be set before any holder is
     * created, which the constructor does.
     */
    private Activity activity;

    public BSVoteAdapter(PagerBean pager, Activity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BSVoteViewHolder viewHolder = (BSVoteViewHolder) holder;
        viewHolder.nameView.setText(getItem(position).getName());
        // Appends "号" to the id and "票" to the vote count, e.g. id 12 with 30 votes shows "12号"
        // and "30票".
        viewHolder.numberView.setText(getItem(position).getBabyID() + "号");

        viewHolder.votesView.setText(getItem(position).getVotes() + "票");
        // The medium-size image URI is set only when the image quality setting is not 3.
        if (3 != AppPrefs.getInstance().getImgQuality())
            viewHolder.avatarView.setImageURI(ImageUtil.getMediumImageUri(getItem(position).getImage()));

        // MULTIPLY with gray darkens the avatar under the theme, while MULTIPLY with white leaves
        // its colours as they are; setting it in both branches resets recycled views.
        if (AppPrefs.getInstance().isThemeSupported())
            viewHolder.avatarView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        else
            viewHolder.avatarView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        // Sex value 1 picks the boy icon; any other value, including 0, picks the girl icon.
        if (getItem(position).getSex() == 1)
            viewHolder.sexIcon.setImageResource(R.mipmap.icon_sex_boy);
        else
            viewHolder.sexIcon.setImageResource(R.mipmap.icon_sex_girl);

        // The shared item layout has a vote button, and this list always hides it.
        viewHolder.voteButton.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new BSVoteClickListener(this, position));

    }

    @Override
    public int getBasicItemCount() {
        // A null list counts as zero rows; getItem still needs a non-null list, which holds
        // whenever the count is above zero.
        return pager.getList() == null ? 0 : pager.getList().size();
    }

    private BSVoteBean getItem(int position) {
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bs_vote, null);
        BSVoteViewHolder vh = new BSVoteViewHolder(v);
        return vh;
    }


    /**
     * A non-static inner class, so it can read the adapter's activity field.
     */
    private class BSVoteViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TextView nameView;
        public TextView votesView;
        public TextView voteButton;
        public ImageView sexIcon;

        public SimpleDraweeView avatarView;


        public BSVoteViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            votesView = (TextView) itemView.findViewById(R.id.tv_vote);
            voteButton = (TextView) itemView.findViewById(R.id.btn_vote);
            sexIcon = (ImageView) itemView.findViewById(R.id.img_sex);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.item_image);

            // Square image sized to half the screen width minus margins
            ViewGroup.LayoutParams p = avatarView.getLayoutParams();
            // For example, if the screen width is 1080 and dpToPx(40) returns 120, each side is
            // (1080 - 120) / 2 = 480 pixels.
            p.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(40)) / 2;
            p.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(40)) / 2;
            avatarView.setLayoutParams(p);

        }

    }

}
