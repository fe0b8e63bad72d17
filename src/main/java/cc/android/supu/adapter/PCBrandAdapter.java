/*
 * Shows brand logos in a RecyclerView. Each row loads the brand logo image at a fixed aspect ratio
 * and reports taps to the inherited item listener.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PCBrandBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PCBrandAdapter extends BaseAdapter {

    private List<BaseBean> brands;

    public PCBrandAdapter(List<BaseBean> brands) {
        this.brands = brands;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pc_brand, null);
        return new BrandHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandHolder bHolder = (BrandHolder)holder;
        // The logo URI is set only when the user type is not 3; otherwise the holder keeps
        // whatever image it had.
        if (3 != AppPrefs.getInstance().getUserType()) {
            bHolder.brandImg.setImageURI(ImageUtil.getOriginalImageUri(getBrand(position).getBrandLogo()));
        }

        bHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == brands ? 0 : brands.size();
    }

    private class BrandHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView brandImg;

        public BrandHolder(View view) {
            super(view);
            brandImg = (SimpleDraweeView)view.findViewById(R.id.img_brand);
            // Fresco's aspect ratio is width divided by height, so a 166px wide logo is drawn
            // 100px tall.
            brandImg.setAspectRatio(1.66f);
        }
    }

    public PCBrandBean getBrand(int position) {
        // Each element is cast to PCBrandBean, so the list must hold only that type.
        return (PCBrandBean)brands.get(position);
    }
}
