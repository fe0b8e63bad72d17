package cc.android.supu.view;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.CartGoodsBean;
import cc.android.supu.util.StringUtils;

/**
 * Toggles the selection of one of a cart item's activities when its row is clicked. Before
 * selecting it, clears every other activity that its relations list does not name. The popup's
 * adapter is then notified so all rows redraw their state.
 */
class GoodsActivityClickListener implements AdapterView.OnItemClickListener {
	
	final ActivityPopupWindow data;
	final CartGoodsBean theCartGoodsBean;
	
	GoodsActivityClickListener(ActivityPopupWindow popupWindow, CartGoodsBean cartGoodsBean) {
		data = popupWindow;
		theCartGoodsBean = cartGoodsBean;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//点击修改选中状态
		//修改之前是未选中状态
		if(!theCartGoodsBean.getActivityList().get(position).isSelected()){
			//点击的RelationsList不为空时，取消不相关联活动的选中状态
			//如果需要修改之前先判断关联列表，如果不包含，则其他选中为false
			if(theCartGoodsBean.getActivityList().get(position).getRelations() != null){
				// This only runs when the clicked activity is unselected and its relation list is
				// non-null; an empty list clears every other activity. Example: with ids 5, 7 and
				// 9, clicking 5 whose relations hold "7" leaves 7 as is, clears 9, then selects 5.
				for(int j=0; j<theCartGoodsBean.getActivityList().size(); j++){
					if(j != position){
						boolean hasExist = false;
						for(int k=0; k<theCartGoodsBean.getActivityList().get(position).getRelations().size(); k++){
							// Matching is by text, so activity id 7 matches reId "7"; null or
							// blank reIds never match.
							if(!StringUtils.isNullOrBlank(theCartGoodsBean.getActivityList()
									.get(position).getRelations().get(k).getActivityReId())
									&& theCartGoodsBean.getActivityList()
									.get(position).getRelations().get(k).getActivityReId()
									.equals(theCartGoodsBean.getActivityList().get(j).getId()+"")){
								hasExist = true;
							}
						}
						if(!hasExist){
							theCartGoodsBean.getActivityList().get(j).setIsSelected(false);
						}
					}
				}
			}
		}
		//切换选中状态
		theCartGoodsBean.getActivityList().get(position).setIsSelected(theCartGoodsBean.getActivityList().get(position).isSelected() ? false:true);
		data.adapter.notifyDataSetChanged();
	}
	
}
