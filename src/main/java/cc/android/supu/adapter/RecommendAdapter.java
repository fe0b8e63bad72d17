/*
 * Backs a list of recommendation floors, one row per RecommendListBean in the RecommendBean. Each
 * bind sizes the row's main area from the screen width and sets a title. It then fills the row's
 * RecyclerView with a three-column vertical grid driven by a new RecommendItemAdapter for that
 * floor. getCount, getItem and getView all read the same recommend list, so the list must exist
 * whenever the bean is non-null.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.RecommendBean;
import cc.android.supu.bean.RecommendListBean;
import cc.android.supu.util.ScreenUtils;

public class RecommendAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private RecommendBean recommendBean;
    private Activity activity;

    @Override
    public Object getItem(int position) {
        return getRecommendItem(position);
    }

    public RecommendAdapter(RecommendBean recommendBean, Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.recommendBean = recommendBean;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null bean gives zero rows, so getView and getRecommendItem are never asked for a row
        // in that case.
        return recommendBean == null ? 0 : recommendBean.getRecommendList().size();
    }

    public RecommendListBean getRecommendItem(int position) {
        return recommendBean.getRecommendList().get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one; the child views are looked up inside
        // whichever row is used.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend, parent, false);
        }
        RelativeLayout rvMain = (RelativeLayout) ViewHolders.findCachedView(convertView, R.id.view_main);
        RecyclerView rvGird = (RecyclerView) ViewHolders.findCachedView(convertView, R.id.item_rv_grid);
        ViewGroup.LayoutParams imgViewParams = rvMain.getLayoutParams();
        // Integer maths on the screen width: a 1080 px width gives 2160 / 3 = 720, and 1000 px
        // gives 2000 / 3 = 666 after truncation, plus dpToPx(40) in both cases; the width is set
        // to the full screen width.
        imgViewParams.height = ScreenUtils.getScreenWidth(activity) * 2 / 3 + ScreenUtils.dpToPx(40);
        imgViewParams.width = ScreenUtils.getScreenWidth(activity);
        rvMain.setLayoutParams(imgViewParams);
        // A fresh layout manager and a fresh item adapter are set on every bind, so a recycled row
        // shows only the current floor's goods.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvGird.setLayoutManager(layoutManager);
        TextView tvTitle = (TextView) ViewHolders.findCachedView(convertView, R.id.tv_title);
        // The title is the one-based floor number, the letter F, a space and the category name;
        // position 0 with category Toys shows "1F Toys".
        tvTitle.setText((position + 1) + "F" + " " + getRecommendItem(position).getCategoryName());
        rvGird.setAdapter(new RecommendItemAdapter(getRecommendItem(position), activity));
        return convertView;
    }
}
