/*
 * Lists baby show activities as full-width banner cards with a title, a status description and an
 * apply count. Rows are stored as BaseBean and read back through getItem, which casts each one to
 * BabyShowBean. Binding first calls the BaseAnimAdapter binding and then fills the holder, and
 * taps go to the inherited listener with the bound position.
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
import cc.android.supu.util.AppPrefs;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.BaseBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BabyShowAdapter extends BaseAnimAdapter {

    private Activity activity;
    /**
     * Typed as BaseBean, but getItem casts every entry to BabyShowBean. Any other bean type in the
     * list throws ClassCastException when bound.
     */
    private List<BaseBean> items;

    public BabyShowAdapter(List<BaseBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base class binding runs before the fields are filled.
        super.onBindViewHolder(holder, position);
        BabyShowHolder babyShowHolder = (BabyShowHolder) holder;
        babyShowHolder.titleView.setText(getItem(position).getTitle());
        // The banner image is loaded only when the user role is not 3.
        if(AppPrefs.getInstance().getUserRole() != 3) {
            babyShowHolder.imageView.setImageURI(ImageUtil.getOriginalImageUri(getItem(position).getActAppImg1()));
        }
        babyShowHolder.statusView.setText(getItem(position).getStatusDes());
        // Appending an empty string turns the number into text. Passing an int to setText would
        // look it up as a resource id instead.
        babyShowHolder.numberView.setText(getItem(position).getApplyNumber() + "");
        babyShowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_show, null);
        return new BabyShowHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    private class BabyShowHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView statusView;
        public TextView numberView;
        public SimpleDraweeView imageView;

        public BabyShowHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.statusView = (TextView) itemView.findViewById(R.id.tv_status);
            this.numberView = (TextView) itemView.findViewById(R.id.tv_num);
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_img);
            ViewGroup.LayoutParams param = this.imageView.getLayoutParams();
            // The banner spans the screen less 16dp of margins and is half as tall. For example, a
            // 1080px screen at density 3 gives 1032px wide and 516px high.
            param.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(16.0F);
            param.height = param.width / 2;
            this.imageView.setLayoutParams(param);
        }
    }

    public BabyShowBean getItem(int position) {
        return (BabyShowBean) items.get(position);
    }

}
