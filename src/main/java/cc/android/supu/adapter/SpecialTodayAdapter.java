/*
 * Fills the body cells of a HeaderFooterAdapter grid with promotions, each inflated from
 * item_boutique, all of one view type. Each bound bean is cast to BoutiqueSaleBean and shows its
 * name, slogan, logo and home image. Images load through Fresco's SimpleDraweeView unless the
 * image-quality preference is 3 or the promotion has no icon data. Taps go to the
 * AdapterItemListener given to setListener.
 */
package cc.android.supu.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.fragment.FragmentSpecialToday;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.view.AdapterItemListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 今日特价的网格适配器: one cell per promotion (logo, name, slogan); a tap goes to the item listener.
 */
public class SpecialTodayAdapter extends HeaderFooterAdapter {

    private List<BaseBean> beans;

    /**
     * Read at click time rather than at bind time, so it can be set or replaced after cells are
     * bound.
     */
    private AdapterItemListener itemListener;

    public SpecialTodayAdapter(List<BaseBean> beans, GridLayoutManager layoutManager, FragmentSpecialToday fragment) {
        super(layoutManager);
        this.beans = beans;
    }

    public void setListener(AdapterItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new SpecialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique, parent, false));
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SpecialViewHolder myHolder = (SpecialViewHolder) holder;
        // The cast means beans must hold only BoutiqueSaleBean entries. Any other BaseBean fails
        // here with a ClassCastException.
        BoutiqueSaleBean sale = (BoutiqueSaleBean) beans.get(position);
        myHolder.title.setText(sale.getPromotionName());
        myHolder.desc.setText(sale.getSlogan());
        // A getActIcon() of null would fail on the calls below, so it falls through to the branch
        // that clears the images.
        if (AppPrefs.getInstance().getImgQuality() != 3 && sale.getActIcon() != null) {
            myHolder.logo.setImageURI(ImageUtil.getSmallImageUri(sale.getActIcon().getLogoImg()));
            myHolder.content.setImageURI(ImageUtil.getLargeImageUri(sale.getActIcon().getHomeImg()));
        } else {
            // Clearing both images matters for recycled cells, which would otherwise keep the
            // previous promotion's pictures.
            myHolder.logo.setImageURI((Uri) null);
            myHolder.content.setImageURI((Uri) null);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (itemListener != null) {
                    // position is the index into beans captured when the cell was bound.
                    itemListener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getBasicItemType(int position) {
        // Every body cell uses type 0, so createBasicItemViewHolder always builds the same holder
        // whatever viewType it is given.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // A null list counts as no body cells.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Looks up the four views once per inflated cell, so binding doesn't search the view tree
     * again.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView logo;
        SimpleDraweeView content;
        TextView title;
        TextView desc;

        SpecialViewHolder(View itemView) {
            super(itemView);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.item_tm_logo);
            title = (TextView) itemView.findViewById(R.id.item_tm_title);
            desc = (TextView) itemView.findViewById(R.id.item_tm_des);
            content = (SimpleDraweeView) itemView.findViewById(R.id.tm_content_img);
            itemView.findViewById(R.id.tv_time_label).setVisibility(View.GONE); // no countdown in a today's-sale card
        }
    }
}
