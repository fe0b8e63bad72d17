/*
 * Shows one page of a brand grid: the brand list is split into pages of six, and the constructor's
 * position picks which page this adapter serves. getItemCount and getBrand both work from that
 * page index, mapping row p to list index position * 6 + p. Logo cells are sized from the screen
 * width of the given activity.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.bean.BrandBaseBean;
import cc.android.supu.bean.SearchBrandBean;

import com.facebook.drawee.view.SimpleDraweeView;

public class GlobalBrandAdapter extends BaseAdapter {

    private BrandBaseBean brands;
    /**
     * Page index; the position parameter of onBindViewHolder is the row within this page instead.
     */
    private int position;
    private Activity activity;

    public GlobalBrandAdapter(BrandBaseBean brands, int position, Activity activity) {
        this.brands = brands;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the layout root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_brand, null);
        return new BrandHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandHolder bh = (BrandHolder) holder;
        bh.image.setImageURI(ImageUtil.getOriginalImageUri(getBrand(position).getLogo()));
        bh.name.setText(getBrand(position).getName());
        bh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = brands.getBrandInfoList().size() / 6;
        int sizes = size + (brands.getBrandInfoList().size() % 6 == 0 ? 0 : 1);
        // sizes is the page count and --sizes the last page index. Example with 14 brands: size 2,
        // sizes 3, remainder 2, so pages 0 and 1 get 6 rows and page 2 gets 2. With a multiple of
        // six, such as 12, every page gets 6.
        return brands.getBrandInfoList().size() % 6 == 0 ? 6 : this.position < --sizes ? 6 : brands.getBrandInfoList().size() % 6;
    }

    /**
     * Example: page 2, row 1 reads list index 13.
     */
    public SearchBrandBean getBrand(int p) { return brands.getBrandInfoList().get(position * 6 + p); }

    private class BrandHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView name;

        public BrandHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_brand);
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            // Three logos share the screen width less 90dp, with height at 3/5 of width; if
            // dp2px(90) is 270 px on a 1080 px screen, each cell is 270 by 162 px.
            lp.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(90)) / 3;
            lp.height = lp.width * 3 / 5;
            image.setLayoutParams(lp);
            name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        }
    }

}
