/*
 * Holds a single image name, read through its getter.
 */
package cc.android.supu.bean;

public class MediaBean extends BaseBean {

    private String imageName;

    public String getImageName() {
        return imageName;
    }
}
