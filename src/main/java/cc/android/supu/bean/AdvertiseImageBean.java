/*
 * Holds four image URLs for one advertisement, one per screen resolution; Gson fills each field
 * from the JSON key named in its @SerializedName, since keys like "800*480" are not legal Java
 * identifiers.
 */
package cc.android.supu.bean;

import com.google.gson.annotations.SerializedName;

public class AdvertiseImageBean extends BaseBean {

    // 800*480分辨率的图片地址
    @SerializedName(value = "800*480")
    private String img480;

    // 1920*1080分辨率的图片地址
    @SerializedName(value = "1920*1080")
    private String img1080;

    // 1184*720分辨率的图片地址
    @SerializedName(value = "1184*720")
    private String img720;

    // 1800*1080分辨率的图片地址
    @SerializedName(value = "1800*1080")
    private String img1800;

    public String getImg480() {
        return img480;
    }

    public void setImg480(String img480) {
        this.img480 = img480;
    }

    public String getImg1080() {
        return img1080;
    }

    public void setImg1080(String img1080) {
        this.img1080 = img1080;
    }

    public String getImg720() {
        return img720;
    }

    public void setImg720(String img720) {
        this.img720 = img720;
    }

    public String getImg1800() {
        return img1800;
    }

    public void setImg1800(String img1800) {
        this.img1800 = img1800;
    }
}
