/*
 * Read-only carrier of one file path; it is null until the field is filled.
 */
package cc.android.supu.bean;

public class UploadBean extends BaseBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
