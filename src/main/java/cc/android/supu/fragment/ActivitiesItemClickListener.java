/*
 * Turns a tap on an activity list entry into a screen launch chosen by the entry's link type,
 * after marking an unread entry. Each tap reads the tapped entry from the fragment's pager list.
 * The listener writes three fragment fields: it may report a status change and record the tapped
 * position, then parses the entry's link data into the fragment's goodsBean. The link type then
 * picks one of four screens, each fed from fields of that parsed bean.
 */
package cc.android.supu.fragment;

import android.view.View;

import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.bean.ActivitiesGoodsBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.OnItemClickListener;

import com.google.gson.Gson;

class ActivitiesItemClickListener implements OnItemClickListener {
	final FragmentActivities fragment;

	ActivitiesItemClickListener(FragmentActivities fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Only an entry whose member status is "0" is reported with status "1" (third argument 3),
		// and its position is kept in selectedPosition; other entries skip both steps.
		if (this.fragment.pager.getList().get(position)
				.getMediaMessageMemberStatus().equals("0")) {
			this.fragment.updateStatus(this.fragment.pager.getList()
					.get(position).getId(), "1", 3);
			this.fragment.selectedPosition = position;
		}
		try {
			// Backslashes are stripped before parsing. If parsing throws (its trace is printed) or
			// yields nothing, the tap goes no further.
			this.fragment.goodsBean = new Gson().fromJson(this.fragment.pager
					.getList().get(position).getLinkData()
					.replace("\\", ""), ActivitiesGoodsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			this.fragment.goodsBean = null;
		}
		if (this.fragment.goodsBean == null) {
			return;
		}
		// Link types outside 0 to 3 fall to default and open nothing, although any status update
		// above has already been sent.
		switch (this.fragment.pager.getList().get(position).getLinkType()) {
		case 1:
			// 跳转到商品列表
			if (!StringUtils
					.isNullOrBlank(this.fragment.goodsBean.getCategory3())) {
				GoodsListActivity_.intent(fragment.getActivity())
						.category(this.fragment.goodsBean.getCategory3())
						.brand(this.fragment.goodsBean.getBrand())
						.keyword(this.fragment.goodsBean.getKeyword()).start();
			} else if (!StringUtils.isNullOrBlank(this.fragment.goodsBean
					.getCategory2())) {
				GoodsListActivity_.intent(fragment.getActivity())
						.category(this.fragment.goodsBean.getCategory2())
						.brand(this.fragment.goodsBean.getBrand())
						.keyword(this.fragment.goodsBean.getKeyword()).start();
			} else {
				GoodsListActivity_.intent(fragment.getActivity())
						.category(this.fragment.goodsBean.getCategory1())
						.brand(this.fragment.goodsBean.getBrand())
						.keyword(this.fragment.goodsBean.getKeyword()).start();
			}
			break;
		case 2:
			// 跳转到一条促活链接
			if (!StringUtils.isNullOrBlank(this.fragment.goodsBean
					.getActive_wap())) {
				// When the flag is "1" only the login screen starts, and the link URL is not
				// passed to it. A blank active_wap opens nothing at all.
				if (this.fragment.goodsBean.getIsNeedLogin().equals("1")) {
					LoginActivity_.intent(fragment.getActivity()).start();
				} else {
					WebActActivity_.intent(fragment.getActivity())
							.url(this.fragment.goodsBean.getActive_wap())
							.start();
				}
			}
			break;
		case 3:
			if (!StringUtils.isNullOrBlank(this.fragment.goodsBean
					.getActivityId())) {
				// A detail screen is given a new bean holding only the link's title as promotion
				// name and its activityId as id.
				BoutiqueSaleBean bean = new BoutiqueSaleBean();
				bean.setPromotionName(this.fragment.goodsBean.getTitle());
				bean.setId(this.fragment.goodsBean.getActivityId());
				BoutiqueSaleDetailsActivity_.intent(fragment.getActivity())
						.boutiqueSale(bean).start();
			}
			break;
		case 0:
			// 跳转到商品详情
			if (!StringUtils.isNullOrBlank(this.fragment.goodsBean.getId())) {
				GoodDetailsActivity_.intentFor(fragment.getActivity())
						.goodsId(this.fragment.goodsBean.getId()).start();
			}
			break;
		default:
			break;
		}

	}
}
