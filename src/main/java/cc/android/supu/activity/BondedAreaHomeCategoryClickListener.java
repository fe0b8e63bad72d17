/*
 * Turns a tap on a bonded-area home category into a BondedAreaActivity launch that carries that
 * category's id.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.bean.BondedCategoryBean;
import cc.android.supu.view.OnItemClickListener;

class BondedAreaHomeCategoryClickListener implements OnItemClickListener{

    final BondedAreaHomeActivity activity;

    BondedAreaHomeCategoryClickListener(BondedAreaHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The entry is cast to BondedCategoryBean, so the category list must hold only that type,
        // or the tap throws ClassCastException.
        BondedCategoryBean bean = (BondedCategoryBean) activity.categoryItems.get(position);
        BondedAreaActivity_.builder(activity.getActivity())
                .categoryId(bean.getId())
                .start();
    }
}
