/*
 * Lists a page of service orders in a RecyclerView. Header and footer handling comes from
 * HeaderFooterAdapter, and this class supplies only the plain item rows. Each bind fills one row
 * from the PCServiceOrderBean at that index of the pager's list and forwards taps, with the
 * position, to the inherited listener. The bottom section of every row is shown or hidden by the
 * showBottom flag given at construction.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.PCServiceOrderBean;
import cc.android.supu.bean.PagerBean;

import com.facebook.drawee.view.SimpleDraweeView;

public class OrderServiceAdapter extends HeaderFooterAdapter
{
    /**
     * Source of rows. A null pager gives zero rows; otherwise its list is indexed directly by
     * position.
     */
    private PagerBean<PCServiceOrderBean> pager;
    private boolean showBottom;

    public OrderServiceAdapter(PagerBean<PCServiceOrderBean> pager, boolean showBottom)
    {
        this.pager = pager;
        this.showBottom = showBottom;
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ServiceViewHolder serVH = (ServiceViewHolder) holder;
        final PCServiceOrderBean serviceOrderBean = pager.getList().get(position);
        serVH.titleText.setText(serviceOrderBean.getServiceName());
        serVH.pointText.setText(serviceOrderBean.getOrderPoint());
        serVH.brandText.setText(serviceOrderBean.getBrandName());

        // Concatenating with a string turns each count into text, so setText shows the characters
        // rather than looking the value up as a resource id.
        serVH.useText.setText("" + serviceOrderBean.getUsefulNum());
        serVH.usedText.setText("" + serviceOrderBean.getUsedNum());
        serVH.outText.setText("" + serviceOrderBean.getOutDay());
        serVH.orderSnText.setText("订单编号：" + serviceOrderBean.getOrderCode());

        // The service image is loaded only when the stored image mode is not 3.
        if (3 != AppPrefs.getInstance().getImageMode())
        {
            serVH.serviceImage.setImageURI(ImageUtil.getOriginalImageUri(serviceOrderBean.getServiceImage()));
        }

        // A positive cash amount shows points plus cash. Otherwise only points are shown, and the
        // cash text is cleared so a recycled row cannot keep an earlier price.
        if (MoneyFormat.parseDoubleSafe(serviceOrderBean.getOrderAmount()) > 0)
        {
            serVH.typeText.setText("积分+ ");
            serVH.cashText.setText(MoneyFormat.formatPrice(serviceOrderBean.getOrderAmount()));
        }
        else
        {
            serVH.typeText.setText("积分");
            serVH.cashText.setText("");
        }

        // With a single store its name is shown; otherwise the size of the store list is shown, so
        // 3 stores gives "3店通用".
        if (serviceOrderBean.getOneStore() != null)
        {
            serVH.storeText.setText(serviceOrderBean.getOneStore().getStoreName());
        }
        else
        {
            serVH.storeText.setText(serviceOrderBean.getStoreList().size() + "店通用");
        }

        // listener is inherited and may be unset, hence the null check. The reported position is
        // the item index passed to this bind.
        serVH.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onItemClick(v, position);
                }
            }
        });

        // Set on every bind so a recycled row always matches the adapter's flag.
        if (showBottom)
        {
            serVH.bottomLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            serVH.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getBasicItemCount()
    {
        return pager == null ? 0 : pager.getList().size();
    }

    private class ServiceViewHolder extends RecyclerView.ViewHolder
    {
        public SimpleDraweeView serviceImage;
        public TextView brandText;
        public TextView storeText;
        public TextView titleText;
        public TextView pointText;
        public TextView typeText;
        public TextView useText;
        public TextView usedText;
        public TextView outText;
        public TextView orderSnText;
        public LinearLayout bottomLayout;

        public TextView cashText;

        public ServiceViewHolder(View itemView)
        {
            super(itemView);

            serviceImage = (SimpleDraweeView) itemView.findViewById(R.id.img_service);
            brandText = (TextView) itemView.findViewById(R.id.tv_brand_name);
            storeText = (TextView) itemView.findViewById(R.id.tv_store);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            pointText = (TextView) itemView.findViewById(R.id.tv_point);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            cashText = (TextView) itemView.findViewById(R.id.tv_cash);
            useText = (TextView) itemView.findViewById(R.id.tv_use);
            usedText = (TextView) itemView.findViewById(R.id.tv_used);
            outText = (TextView) itemView.findViewById(R.id.tv_out);
            orderSnText = (TextView) itemView.findViewById(R.id.item_orderSN);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        }
    }

    /**
     * Whether a footer row exists follows the inherited visibility flag.
     */
    @Override
    public boolean hasFooter()
    {
        return isFooterVisible();
    }

    /**
     * Every item row uses the same view type, 0.
     */
    @Override
    public int getBasicItemType(int position)
    {
        return 0;
    }


}
