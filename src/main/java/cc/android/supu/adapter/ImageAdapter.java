/*
 * Supplies one image cell per entry of a shared list of beans, for a store's photo grid. getCount
 * and getView read the list directly. getView casts each entry to PCImageBean through getItem and
 * loads the original-size image URI from its path.
 */
package cc.android.supu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.List;

import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.PCImageBean;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image cells of a service store's photo grid (PCImageBean paths).
 */
public class ImageAdapter extends android.widget.BaseAdapter {

    private final List<BaseBean> images;

    public ImageAdapter(List<BaseBean> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public PCImageBean getItem(int position) {
        // The cast assumes every entry is a PCImageBean; any other BaseBean subtype throws
        // ClassCastException here.
        return (PCImageBean) images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is already a SimpleDraweeView. Its size and URI
        // are set on every call, so it shows the current position.
        SimpleDraweeView image = convertView instanceof SimpleDraweeView
                ? (SimpleDraweeView) convertView : new SimpleDraweeView(parent.getContext());
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(100)));
        image.setImageURI(ImageUtil.getOriginalImageUri(getItem(position).getImagePath()));
        return image;
    }
}
