/*
 * Routes taps on rows of the activity's goods list. A tap on a row's item_goods_activity area
 * opens that row's drawer and closes all others; a tap on any other view opens the goods detail
 * screen for that row's goods id.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.R;
import cc.android.supu.view.OnItemClickListener;

class OverseasDirectPurchaseItemClickListener implements
		OnItemClickListener
{
	final OverseasDirectPurchaseActivity activity;

	OverseasDirectPurchaseItemClickListener(final OverseasDirectPurchaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position)
	{
		switch (view.getId())
		{
			case R.id.item_goods_activity:
				// 只展开被点击的条目
				for (int i = 0; i < activity.goodsList.getPageInfo().getList().size();
						i++)
				{
					if (i == position)
					{
						activity.goodsList.getPageInfo().getList().get(i).setItemDrawerOpen(true);
					} else
					{
						activity.goodsList.getPageInfo().getList().get(i).setItemDrawerOpen(false);
					}
				}

				// Rebinds every row so the changed drawer flags become visible.
				activity.adapter.notifyDataSetChanged();
				break;
			case R.id.ll_goods_name:
				GoodDetailsActivity_.intentFor(activity)
						.goodsId(activity.goodsList.getPageInfo().getList().get(position).getGoodsId())
						.start();
				break;
			default:
				GoodDetailsActivity_.intentFor(activity)
						.goodsId(activity.goodsList.getPageInfo().getList().get(position).getGoodsId())
						.start();
				break;
		}
	}
}
