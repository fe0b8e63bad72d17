/*
 * Lists payment styles with a logo, a name and a check icon, marking one row as selected by its
 * index. The list holds BaseBean entries and getPayStyle casts each one to PayStyleBean, so every
 * entry must be one. selectedIndex starts from the constructor value and changes through
 * setSelection, which redraws the rows, or setSelectedIndex, which does not. getView compares it
 * with each position to pick the title colour and icon. The night or day colours follow AppPrefs.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PayStyleBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PayStyleAdapter extends android.widget.BaseAdapter {
    private List<BaseBean> payStyles;
    private int selectedIndex;

    @Override
    public Object getItem(int i) {
        return getPayStyle(i);
    }

    public PayStyleAdapter(List<BaseBean> payStyles, int selectedIndex){
        this.payStyles = payStyles;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return payStyles == null ? 0 : payStyles.size();
    }

    public PayStyleBean getPayStyle(int index) {
        return (PayStyleBean) payStyles.get(index);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay, null);
        }
        SimpleDraweeView image = ViewHolders.findCachedView(view, R.id.item_image);
        // The logo URI is set only when the image quality preference is not 3.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            image.setImageURI(ImageUtil.getOriginalImageUri(getPayStyle(i).getPayLogoPath()));
        }
        if (AppPrefs.getInstance().isThemeSupported()) {
            image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            image.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        TextView tvTitle = ViewHolders.findCachedView(view, R.id.tv_title);
        tvTitle.setText(getPayStyle(i).getPayName());

        ImageView imgState = ViewHolders.findCachedView(view, R.id.img_state);
        // Exactly one row looks selected when selectedIndex is a valid position; with -1 or an
        // out-of-range value, every row shows the normal icon.
        if (selectedIndex == i) {
            if (AppPrefs.getInstance().isThemeSupported()) {
                tvTitle.setTextColor(viewGroup.getContext().getResources().getColor(R.color.textColor_red_night));
            } else {
                tvTitle.setTextColor(viewGroup.getContext().getResources().getColor(R.color.textColor_red));
            }
            imgState.setImageResource(R.mipmap.icon_choose_select);
        } else {
            if (AppPrefs.getInstance().isThemeSupported()) {
                tvTitle.setTextColor(viewGroup.getContext().getResources().getColor(R.color.textColor_light_night));
            } else {
                tvTitle.setTextColor(viewGroup.getContext().getResources().getColor(R.color.textColor_light));
            }
            // Both branches set the icon and the title colour, so a reused row never keeps the
            // other row state.
            imgState.setImageResource(R.mipmap.icon_choose_normal);
        }
        return view;
    }
    
    /**
     * The one choice mode this list has: a single style at a time.
     */
    public static final int MODE_SINGLE = 0;

    /**
     * This always returns MODE_SINGLE, the only mode value defined in this class.
     */
    public int getMode(){
    	return MODE_SINGLE;
    }

    /**
     * Marks the row at position (-1 marks none) and redraws the rows.
     */
    public void setSelection(int position){
    	setSelectedIndex(position);
    	notifyDataSetChanged();
    }

    public int getSelectedIndex(){
    	return selectedIndex;
    }
    
    /**
     * Changes the index without redrawing; the list shows it only after notifyDataSetChanged,
     * which setSelection calls.
     */
    public void setSelectedIndex(int selectedIndex){
    	 this.selectedIndex = selectedIndex;
    }
    
}
