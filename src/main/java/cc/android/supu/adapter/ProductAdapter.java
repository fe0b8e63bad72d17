/*
 * Fills a two-column product grid inside HeaderFooterAdapter, which receives the GridLayoutManager
 * and asks this class for the plain items, their count and their type. Items come from the pager's
 * list. Cell sizes are worked out once per holder from the screen width. Binding sets padding by
 * column, the image at the chosen quality, score, merchant, title, a struck-through original
 * price, and a sold-out state in day or night colors. Each cell gets a ProductClickListener built
 * from this adapter and the position.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ProductListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.view.OnItemClickListener;

public class ProductAdapter extends HeaderFooterAdapter {

    private Activity activity;
    /**
     * Holds the paint of the most recently created holder's score view; each new holder overwrites
     * it.
     */
    private TextPaint paint;
    private PagerBean<ProductListBean> pager;
    OnItemClickListener listener;
    public ProductAdapter(GridLayoutManager gridlayoutManager, PagerBean<ProductListBean> pagerBean, Activity activity){
        super(gridlayoutManager);

        this.pager = pagerBean;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_grid, parent, false);
        ProductGridViewHolder holder = new ProductGridViewHolder(convertView);
        // Fake bold is set once per holder because the paint belongs to that holder's score view
        // and stays with it across rebinds.
        paint = holder.scoreView.getPaint();
        paint.setFakeBoldText(true);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Image height is half the screen width less 16 dp. For example, a 1080 px screen with
        // dpToPx(16) = 48 gives (1080 - 48) / 2 = 516 px.
        layoutParams.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16))/2;

        holder.imageView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams outerParams = holder.stateView.getLayoutParams();
        // The sold-out overlay is a square of half the screen width less 46 dp. With dpToPx(46) =
        // 138 on a 1080 px screen, each side is (1080 - 138) / 2 = 471 px.
        outerParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(46))/2;
        outerParams.height = outerParams.width;

        holder.stateView.setLayoutParams(outerParams);
        return holder;
    }

    @Override
    public boolean hasFooter() {
        // Footer presence follows the inherited visibility flag, so changing that flag is what
        // shows or hides the footer.
        return isFooterVisible();
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductGridViewHolder viewHolder = (ProductGridViewHolder) holder;
        // Even positions get 5 px of right padding and odd positions 5 px of left padding, giving
        // a 10 px gap between two columns. This parity matches the columns only when items are
        // laid out two per row starting at position 0.
        if(position%2 == 0){
            viewHolder.productView.setPadding(0,10,5,0);
        }else{
            viewHolder.productView.setPadding(5,10,0,0);
        }

        // Quality 3 loads no image, quality 2 requests the medium URI, and any other value
        // requests the large one. The color filter is set only on the loading path.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            if(AppPrefs.getInstance().isThemeSupported()){
                viewHolder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }else{
                viewHolder.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
            if (2 == AppPrefs.getInstance().getImgQuality()) {
                 viewHolder.imageView.setImageURI(ImageUtil.getMediumImageUri(getProduct(position).getImage()));
            } else {
                viewHolder.imageView.setImageURI(ImageUtil.getLargeImageUri(getProduct(position).getImage()));
            }
        }

        // The score is shown with a "分" suffix appended by string concatenation.
        viewHolder.scoreView.setText(getProduct(position).getScore() + "分");
        viewHolder.merchantNameView.setText(getProduct(position).getMerchantName());
        viewHolder.titleView.setText(getProduct(position).getProductName());
        // The original price is turned into a string for MoneyFormat.formatYuan, prefixed with
        // "原价：", and then struck through by the paint flags on the next line.
        viewHolder.priceView.setText("原价：" + MoneyFormat.formatYuan(String.valueOf(getProduct(position).getOriginalPrice())));
        viewHolder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
        // Only a stock of exactly zero counts as sold out: it shows the state overlay and lightens
        // all three texts. Any other value hides the overlay, paints score and merchant red and
        // gives the title the default color.
        if (getProduct(position).getStock() == 0) {
            viewHolder.stateView.setVisibility(View.VISIBLE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.stateView.setBackgroundResource(R.mipmap.icon_change_out_night);
                viewHolder.scoreView.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                viewHolder.merchantNameView.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.textColor_light_night));
            } else {
                viewHolder.stateView.setBackgroundResource(R.mipmap.icon_change_out);
                viewHolder.scoreView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                viewHolder.merchantNameView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.textColor_light));
            }
        } else {
            viewHolder.stateView.setVisibility(View.GONE);
            if (AppPrefs.getInstance().isThemeSupported()) {
                viewHolder.scoreView.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                viewHolder.merchantNameView.setTextColor(activity.getResources().getColor(R.color.textColor_red_night));
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.textColor_default_night));
            } else {
                viewHolder.scoreView.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                viewHolder.merchantNameView.setTextColor(activity.getResources().getColor(R.color.textColor_red));
                viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.textColor_default));
            }
        }
        viewHolder.itemView.setOnClickListener(new ProductClickListener(ProductAdapter.this, position));

    }

    @Override
    public int getBasicItemType(int position) {
        // Returns one basic view type, so every item goes through ProductGridViewHolder.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // A null pager gives zero items; otherwise the pager's list must not be null.
        return pager != null ? pager.getList().size() : 0;
    }

    public ProductListBean getProduct(int position) {
        // Reads straight from the pager's list without a bounds check, so position must be below
        // getBasicItemCount.
        return pager.getList().get(position);
    }

    @Override
    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
