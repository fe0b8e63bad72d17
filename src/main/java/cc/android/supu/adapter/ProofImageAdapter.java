/*
 * Shows a row of small proof images whose names arrive as one comma-separated string, split once
 * in the constructor into an ordered list. Binding loads each name's small image URI unless image
 * quality is 3, tints the image by theme and attaches a ProofImageClickListener for the position.
 * buildImageList turns the same names, in the same order, into an ImageListBean of GoodsImageBean
 * entries.
 */
package cc.android.supu.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ProofImageAdapter extends BaseAdapter {

    private List<String> imageNames = new ArrayList<>();

    /**
     * String.split drops trailing empty strings, so "a,b," yields two names while "a,,b" keeps an
     * empty middle entry. A null argument throws NullPointerException.
     */
    public ProofImageAdapter(String imgNames) {
        String[] nameList = imgNames.split(",");
        for (int i = 0; i < nameList.length; i++) {
            imageNames.add(nameList[i]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proof_image, null);
        RecyclerView.ViewHolder holder = new ProofImageHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProofImageHolder proofImageHolder = (ProofImageHolder) holder;
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            proofImageHolder.imageView.setImageURI(ImageUtil.getSmallImageUri(getImageName(position)));
        }
        // A gray multiply filter darkens the image under theme support; white multiply leaves its
        // colors unchanged.
        if(AppPrefs.getInstance().isThemeSupported()){
            proofImageHolder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }else{
            proofImageHolder.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
        proofImageHolder.itemView.setOnClickListener(new ProofImageClickListener(ProofImageAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // The count is fixed after construction because the name list is only filled in the
        // constructor.
        return imageNames.size();
    }

    private String getImageName(int position) {
        return imageNames.get(position);
    }

    private class ProofImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public ProofImageHolder(View itemView) {
            super(itemView);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
        }
    }

    /**
     * Builds a new bean list on each call, with one GoodsImageBean per name in list order, so
     * index i here matches adapter position i.
     */
    public ImageListBean buildImageList() {
        ImageListBean imageList = new ImageListBean();
        List<GoodsImageBean> images = new ArrayList<>();
        for (int i = 0; i < imageNames.size(); i++) {
            GoodsImageBean imageBean = new GoodsImageBean();
            imageBean.setImageName(imageNames.get(i));
            images.add(imageBean);
        }
        imageList.setImages(images);
        return imageList;
    }
}
