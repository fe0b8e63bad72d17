/*
 * Holds a single image path string, read through its getter.
 */
package cc.android.supu.bean;

public class PCImageBean extends BaseBean {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
