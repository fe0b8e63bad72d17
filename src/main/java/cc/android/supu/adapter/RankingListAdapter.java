/*
 * Lists ranking entries inside HeaderFooterAdapter. Each row shows a rank label, a user name, an
 * invited count followed by "元", and a head image. Elements are stored as BaseBean and cast to
 * RankingListBean on each read. The rank label comes from the position rather than from any bean
 * field, so the list order is taken as the ranking order.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.RankingListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RankingListAdapter extends HeaderFooterAdapter {

    private List<BaseBean> items;
    private Activity activity;

    /**
     * The list is kept by reference and must be non-null, since getBasicItemCount calls size() on
     * it.
     */
    public RankingListAdapter(Activity activity, List<BaseBean> entityList) {
        this.activity = activity;
        this.items = entityList;
    }

    public RankingListBean getRanking(int position)
    {
        // Casts on every call; any element that is not a RankingListBean throws
        // ClassCastException.
        return (RankingListBean) items.get(position);
    }


    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false);
        RankingListHolder holder = new RankingListHolder(convertView);
        return holder;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        RankingListHolder rankingListHolder = (RankingListHolder) holder;
        rankingListHolder.nameView.setText(getRanking(position).getUsername());
        // Positions are zero-based, so position 0 is shown as "No.1" and position 9 as "No.10".
        rankingListHolder.rankView.setText("No." + (position + 1));
        rankingListHolder.moneyView.setText(getRanking(position).getInvitedCount() + "元");
        // Positions 0 to 2, the first three ranks, get the red color and all others get gray. The
        // color is set on both branches so that reused rows do not keep a stale color.
        if (position <= 2) {
            rankingListHolder.rankView.setTextColor(activity.getResources().getColor(R.color.supu_red));
        } else {
            rankingListHolder.rankView.setTextColor(activity.getResources().getColor(R.color.textColor_gray));
        }
        // The head image is cleared first and stays empty when the show image is null or blank, or when quality is 3. Quality
        // 2 uses the medium image and any other value uses the large one.
        rankingListHolder.headView.setImageURI((Uri) null);
        if (!StringUtils.isNullOrBlank(getRanking(position).getShowImage())) {
            if (3 != AppPrefs.getInstance().getImgQuality()) {
                if (2 == AppPrefs.getInstance().getImgQuality()) {
                    rankingListHolder.headView.setImageURI(ImageUtil.getMediumImageUri(getRanking(position).getShowImage()));
                } else {
                    rankingListHolder.headView.setImageURI(ImageUtil.getLargeImageUri(getRanking(position).getShowImage()));
                }
            }
        }
    }

    @Override
    public int getBasicItemType(int position) {
        // Returns one basic view type, so every item goes through RankingListHolder.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // The count follows the shared list directly, so the caller's changes to it show up on the
        // next layout pass.
        return items.size();
    }

    private class RankingListHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView headView;
        public TextView rankView, nameView, moneyView;

        public RankingListHolder(View itemView)
        {
            super(itemView);
            headView = (SimpleDraweeView) itemView.findViewById(R.id.item_user_head);
            nameView = (TextView) itemView.findViewById(R.id.item_user_name);
            rankView = (TextView) itemView.findViewById(R.id.item_ranking);
            moneyView = (TextView) itemView.findViewById(R.id.item_money);
        }
    }

}
