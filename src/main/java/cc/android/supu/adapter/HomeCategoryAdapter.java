/*
 * Binds category entries to rows showing a name and an original-size image, and forwards each row
 * click with its position to the listener held by the base adapter. HomeCateAdapter passes its own
 * category list here, so those positions map back to the same entries.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CateBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeCategoryAdapter extends BaseAdapter {

    private List<BaseBean> categories;

    public HomeCategoryAdapter(List<BaseBean> categories) {
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, null);
        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int iPosition) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        categoryHolder.nameText.setText(getCate(iPosition).getName());
        categoryHolder.imageView.setImageURI(ImageUtil.getOriginalImageUri(getCate(iPosition).getImage()));
        // The final position is captured at bind time, so the listener receives the position the
        // row was bound to.
        categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, iPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return categories == null ? 0 : categories.size();
    }

    private class CategoryHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public SimpleDraweeView imageView;

        public CategoryHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.img_category);

        }

    }

    /**
     * Casts each element to CateBean, so the list must hold only that type.
     */
    public CateBean getCate(int iPosition) {
        return (CateBean) categories.get(iPosition);
    }

}
