/*
 * Shows one page of at most eight categories from a shared category list, chosen by pageIndex,
 * each as a sized image above its name. getItemCount works out how many of the eight slots this
 * page fills. getCategory maps a slot to pageIndex × 8 + position in the full list. Taps go to the
 * listener inherited from BaseAdapter.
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
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;
import cc.android.supu.bean.CategoryBaseBean;
import cc.android.supu.bean.CategoryBean;
import cc.android.supu.bean.ImageBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

public class GoodsCategoryAdapter extends BaseAdapter {

    private CategoryBaseBean categoryBase;
    /**
     * The zero-based page this adapter shows; it picks the slice of eight categories in the shared
     * list.
     */
    private int pageIndex;
    private Activity activity;

    public GoodsCategoryAdapter(CategoryBaseBean categoryBase, int pageIndex,Activity activity) {
        this.categoryBase = categoryBase;
        this.pageIndex = pageIndex;
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_brand,null);
        return new BrandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        // An empty image string is passed on as is. Otherwise it is parsed as JSON and its app
        // image is used, and a parse failure clears the image view.
        if (StringUtils.isEmpty(getCategory(position).getImage())) {
            brandViewHolder.brandImage.setImageURI(ImageUtil.getOriginalImageUri(getCategory(position).getImage()));
        }else {
            try{
                ImageBean bean=new Gson().fromJson(getCategory(position).getImage(),ImageBean.class);
                brandViewHolder.brandImage.setImageURI(ImageUtil.getOriginalImageUri(bean.getAppImage()));
            }catch (Exception e){
                brandViewHolder.brandImage.setImageURI((Uri) null);
            }
        }
        brandViewHolder.brandName.setText(getCategory(position).getName());
        brandViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed is the slot on this page; map it with getCategory to
                    // reach the category in the full list.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Page count is the size divided by eight, rounded up. For example, 19 categories give 2 +
        // 1 = 3 pages with 3 left over, so pages 0 and 1 return 8 and page 2 returns 3. A size
        // that is an exact multiple of eight gives 8 on every page.
        int pageMax=categoryBase.getCategoryList().size()/8;
        int isEnd=categoryBase.getCategoryList().size()%8==0?0:1;
        pageMax=pageMax+isEnd;

        int endSize=categoryBase.getCategoryList().size()%8;
        if (endSize==0){
            return 8;
        }else{

            if (pageIndex<(pageMax-1)) {
                return 8;
            }else {
                return endSize;
            }
        }

    }

    /**
     * For example, page 2, slot 1 reads index 2 × 8 + 1 = 17 of the full list.
     */
    public CategoryBean getCategory(int position) {
        return categoryBase.getCategoryList().get(pageIndex*8+position);
    }


    private class BrandViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView brandImage;
        public TextView brandName;

        public BrandViewHolder(View view) {
            super(view);
            brandImage = (SimpleDraweeView) view.findViewById(R.id.image_brand);
            ViewGroup.LayoutParams imageLayoutParams = brandImage.getLayoutParams();
            // Sizes the image so four fit in the screen width less 80dp, at a 5:4 width-to-height
            // ratio. For example, a 1080px screen at density 3 gives (1080 - 240) / 4 = 210px wide
            // and 168px high.
            imageLayoutParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(80)) / 4;
            imageLayoutParams.height = imageLayoutParams.width * 4 / 5;
            brandImage.setLayoutParams(imageLayoutParams);
            brandName = (TextView) view.findViewById(R.id.tv_brand_name);

        }
    }
}
