/*
 * Shows one page of baby entries as square cards with an entry number and a vote count. Headers,
 * footers and the grid span setup come from HeaderFooterAdapter, which receives the
 * GridLayoutManager. This class supplies only the plain item rows, all of view type 0, and always
 * asks for a footer. Each card's display name is chosen from the entry's names and type. The left
 * or right padding layout alternates by position, so cards in a two-column grid get a gap between
 * them.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.BabyDetailsBean;
import cc.android.supu.bean.ModeBean;
import cc.android.supu.bean.PagerBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

public class BabyAdapter extends HeaderFooterAdapter {

    private PagerBean<BabyDetailsBean> pager;
    private Activity activity;

    public BabyAdapter(PagerBean<BabyDetailsBean> pager, Activity activity, GridLayoutManager manager) {
        super(manager);
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby, null);
        return new BabyHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BabyHolder babyHolder = (BabyHolder) holder;

        // The image is loaded only when the user role is not 3.
        if(AppPrefs.getInstance().getUserRole() != 3) {
            babyHolder.image.setImageURI(ImageUtil.getSmallImageUri(getBabyDetails(position).getImage()));
        }

        // Fallback order is baby name, then mother name, then father name. If all three are empty,
        // the text view keeps whatever it held before.
        if(!StringUtils.isEmpty(getBabyDetails(position).getBabyName())){
            babyHolder.nameView.setText(getBabyDetails(position).getBabyName());
        }
        else if(!StringUtils.isEmpty(getBabyDetails(position).getMotherName())) {
            babyHolder.nameView.setText(getBabyDetails(position).getMotherName());
        } else if(!StringUtils.isEmpty(getBabyDetails(position).getFatherName())) {
            babyHolder.nameView.setText(getBabyDetails(position).getFatherName());
        }

        // Types 1 to 6 override the fallback name. Types 1, 2 and 6 use the mother's name, 3 and 4
        // the baby's, and 5 takes the name from the JSON model. Any other type keeps the fallback.
        switch (getBabyDetails(position).getType()) {
            case 1:
                babyHolder.nameView.setText(getBabyDetails(position).getMotherName());
                break;
            case 2:
                babyHolder.nameView.setText(getBabyDetails(position).getMotherName());
                break;
            case 3:
                babyHolder.nameView.setText(getBabyDetails(position).getBabyName());
                break;
            case 4:
                babyHolder.nameView.setText(getBabyDetails(position).getBabyName());
                break;
            case 5:
                // Type 5 stores its name inside the model JSON, so it is parsed into a ModeBean on
                // each bind. A missing or non-object JSON string would leave modeBean null here.
                ModeBean modeBean = new Gson().fromJson(getBabyDetails(position).getModelJson(), ModeBean.class);
                babyHolder.nameView.setText(modeBean.getLittleBabyName());
                break;
            case 6:
                babyHolder.nameView.setText(getBabyDetails(position).getMotherName());
                break;
        }
        // The number is concatenated into a string so setText gets text rather than an int
        // resource id.
        babyHolder.numberView.setText(getBabyDetails(position).getApplyCode() + "号");
        babyHolder.votesView.setText(getBabyDetails(position).getVotes() + " 票");
        // Even positions are the left column of a two-column grid and show only the right layout.
        // Odd positions show only the left layout, so the gap falls between the two columns.
        if (position % 2 == 0) {
            babyHolder.leftLayout.setVisibility(View.GONE);
            babyHolder.rightLayout.setVisibility(View.VISIBLE);
        } else {
            babyHolder.leftLayout.setVisibility(View.VISIBLE);
            babyHolder.rightLayout.setVisibility(View.GONE);
        }
        babyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getBasicItemCount() {
        // Counts only the page's list. getBabyDetails relies on pager being non-null whenever this
        // count is above zero.
        return pager == null ? 0 : pager.getList().size();
    }

    @Override
    public boolean isFooterVisible() {
        // Always true, so the footer row is always part of the item count.
        return true;
    }

    public BabyDetailsBean getBabyDetails(int position) {
        return pager.getList().get(position);
    }

    private class BabyHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public TextView numberView, votesView, nameView;
        public LinearLayout leftLayout, rightLayout;
        public RelativeLayout rootLayout;

        public BabyHolder(View itemView) {
            super(itemView);
            this.image = (SimpleDraweeView) itemView.findViewById(R.id.img_baby);
            this.votesView = (TextView) itemView.findViewById(R.id.tv_votes);
            this.numberView = (TextView) itemView.findViewById(R.id.tv_num);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.leftLayout = (LinearLayout) itemView.findViewById(R.id.ll_left);
            this.rightLayout = (LinearLayout) itemView.findViewById(R.id.ll_right);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_view);

            ViewGroup.LayoutParams param = this.rootLayout.getLayoutParams();
            // Half the screen width after 5dp is taken out, with integer division. For example, a
            // 1080px screen at density 3 gives (1080 - 15) / 2 = 532px for both width and height,
            // so each card is square.
            param.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(5.0F)) / 2;
            param.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(5.0F)) / 2;
            this.rootLayout.setLayoutParams(param);
        }
    }
}
