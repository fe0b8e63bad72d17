/*
 * Shows one banner image from the banner passed as a fragment argument, and opens the screen its
 * link names when tapped. The link type picks the target: goods details, a goods list or
 * bonded-area list built from a comma-separated link string, a web page, or a sale details screen.
 * Image loading and tinting follow the app's quality and theme settings.
 */
package cc.android.supu.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;

import cc.android.supu.R;
import cc.android.supu.activity.BondedAreaActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_banner)
public class FragmentBanner extends BaseFragment {

    @FragmentArg
    BannerBean banner;

    @ViewById(R.id.iv_banner)
    SimpleDraweeView imageView;

    @AfterViews
    void init() {
        // No image is requested when the quality setting is 3.
        if (3 != AppPrefs.getInstance().getImgQuality()) {
            imageView.setImageURI(ImageUtil.getLargeImageUri(banner.getImage()));
        }
        // Multiplying by white leaves colors unchanged, so only the themed case darkens the image.
        if (AppPrefs.getInstance().isThemeSupported()) {
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Click(R.id.iv_banner)
    void onBannerClick() {
        // Link types other than "1" to "4" do nothing on tap.
        if ("1".equals(banner.getLinkTypeId())) {
            GoodDetailsActivity_
                    .intentFor(getActivity())
                    .goodsId(banner.getLinkData())
                    .start();
        } else if ("2".equals(banner.getLinkTypeId())) {
            if (banner.getTypeId() == 3) {//保税仓
                openLink(banner.getLinkData(),true);
            } else {
                openLink(banner.getLinkData(),false);
            }
        } else if ("3".equals(banner.getLinkTypeId())) {
            WebActActivity_
                    .intentFor(getActivity())
                    .url(banner.getLinkData())
                    .start();
        } else if ("4".equals(banner.getLinkTypeId())) {
            // The details screen gets a bean that holds only the title and the id taken from the
            // banner.
            BoutiqueSaleBean tempData = new BoutiqueSaleBean();
            tempData.setPromotionName(banner.getLinkTitle());//活动标题
            tempData.setId(banner.getLinkData());//专区ID

            BoutiqueSaleDetailsActivity_.intentFor(getActivity())
                    .saleBean(tempData)
                    .start();
        }
    }

    /**
     * Expects link data of at least five comma-separated fields, each with a prefix: first, second
     * and third category id, then brand name and search key.
     */
    private void openLink(String url,boolean isBondedArea) {

        // Any exception thrown while parsing or starting the activity is caught, and the tap then
        // does nothing.
        try {
            if (StringUtils.isNullOrBlank(url)) {
                return;
            }
            // For
            // "firstCategoryId:5,secondCategoryId:12,thirdCategoryId:0,brandname:A,searchKey:milk"
            // the third id is "0", so categoryId falls back to "12", with brand "A" and search key
            // "milk".
            String[] arr = url.split(",");

            // With fewer than five fields, no screen is opened.
            if (arr.length < 5) return;

            // The most specific category id that is neither blank nor "0" wins.
            String categoryId = arr[2].replace("thirdCategoryId:", "");
            if (StringUtils.isNullOrBlank(categoryId) || "0".equals(categoryId))
                categoryId = arr[1].replace("secondCategoryId:", "");
            if (StringUtils.isNullOrBlank(categoryId) || "0".equals(categoryId))
                categoryId = arr[0].replace("firstCategoryId:", "");
            String brandName = arr[3].replace("brandname:", "");
            String des = arr[4].replace("searchKey:", "");

            if (isBondedArea){
                BondedAreaActivity_.intentFor(getActivity())
                        .brandName(brandName)
                        .searchKey(des)
                        .categoryId(categoryId)
                        .start();
            }else{
                //跳转商品列表页面
                GoodsListActivity_.intentFor(getActivity())
                        .brandName(brandName)
                        .searchKey(des)
                        .categoryId(categoryId)
                        .start();
            }

        }catch (Exception e){

        }

    }
}
