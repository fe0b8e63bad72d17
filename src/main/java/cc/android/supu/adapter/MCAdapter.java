/*
 * Lists activities from a paged result, with no header and a footer row only while the footer is
 * visible. Each row shows an image chosen by the stored image-quality setting, the activity name,
 * the formatted start time, the address and a state label. Each row also gets a click listener
 * that receives this adapter and the row's content index.
 */
package cc.android.supu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.MCListBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;
import cc.android.supu.view.OnItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

/*
 * 活动列表适配器
 */
public class MCAdapter extends HeaderFooterAdapter {
	// listener
    OnItemClickListener listener3;
    // 分页活动列表
    private PagerBean<MCListBean> pager;

	public MCAdapter(PagerBean<MCListBean> pager, Context context) {
        super();
        this.pager = pager;
        this.context = context;
    }
	
    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mc, parent, false);

        return new McViewHolder(view);
    }

	@Override
	public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		McViewHolder tsViewHolder = (McViewHolder) holder;
		// 判断是否显示图片 3表示无图，其他表示有图
		if (3 != AppPrefs.getInstance().getImgQuality()) {
			// Multiplying by white leaves the image's colors unchanged, while gray darkens it when
			// the theme flag is set.
			if(AppPrefs.getInstance().isThemeSupported()){
				tsViewHolder.imageView.setColorFilter(Color.GRAY,
						PorterDuff.Mode.MULTIPLY);
			}else{
				tsViewHolder.imageView.setColorFilter(Color.WHITE,
						PorterDuff.Mode.MULTIPLY);
			}
			// Quality 2 loads the medium image URI, and any other value except 3 loads the large
			// one.
			if (2 == AppPrefs.getInstance().getImgQuality()) {
				tsViewHolder.imageView.setImageURI(ImageUtil.getMediumImageUri(getItem(position).getImage()));
			} else {
				tsViewHolder.imageView.setImageURI(ImageUtil.getLargeImageUri(getItem(position).getImage()));
			}
							
		}
		tsViewHolder.titleText.setText(getItem(position).getActivityName());
		// The start time is formatted with the pattern yyyy/MM/dd HH:mm:ss, and a new formatter is
		// created on every bind.
		tsViewHolder.timeText.setText(DateUtils.formatTime(
				getItem(position).getStartTime(),
				new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")));
		tsViewHolder.siteText.setText(getItem(position).getAddress());		
		if(!StringUtils.isNullOrBlank((String.valueOf(getItem(position).getActivityState())))){
			// State 1 shows that registration is open, 2 shows the activity is in progress, and
			// any other value shows it has ended.
			if(1==getItem(position).getActivityState()){
				tsViewHolder.labelText.setText("活动报名中");
			}else if(2==getItem(position).getActivityState()){
				tsViewHolder.labelText.setText("活动进行中");
			}else{
				tsViewHolder.labelText.setText("活动已结束");
			}
				
		}
		// 设置监听器
		tsViewHolder.itemView.setOnClickListener(new MCItemClickListener(this, position));
	}

	@Override
	public int getBasicItemCount() {
		// A null pager counts as empty, but a non-null pager must return a non-null list.
		return pager != null ? pager.getList().size() : 0;
	}
	
	@Override
	public boolean hasFooter() {
		return isFooterVisible();
	}

	public MCListBean getItem(int position) {
		// position is the content index passed down by HeaderFooterAdapter, so it maps straight
		// into the pager's list.
		return pager.getList().get(position);
	}
	
	@Override
	public int getBasicItemType(int position) {
		return 0; // 无多样布局
	}

	// MC的ViewHolder
	private class McViewHolder extends RecyclerView.ViewHolder {
		// 照片
		SimpleDraweeView imageView;
		// 标题
		TextView titleText;
		// 时间
		TextView timeText;
		// 地点
		TextView siteText;
		// 标签
		TextView labelText;

		McViewHolder(View v) {
			super(v);
			 // 照片
			imageView = (SimpleDraweeView) v.findViewById(R.id.item_mc_img);
			// 标题
			titleText = (TextView) v.findViewById(R.id.item_mc_title);
			// 时间
			timeText = (TextView) v.findViewById(R.id.item_mc_time);
			// 地点
			siteText = (TextView) v.findViewById(R.id.item_mc_site);
			// 标签
			labelText = (TextView) v.findViewById(R.id.item_label);
		}
		
	}

	/**
	 * Stores the given listener in listener3.
	 */
	@Override
	public void setListener(OnItemClickListener listener3) {
		this.listener3 = listener3;
	}

	private Context context;
	
}
