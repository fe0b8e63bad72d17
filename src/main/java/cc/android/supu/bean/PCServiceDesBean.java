/*
 * Holds one content string, used as an entry of PCServiceDetailBean's description list.
 */
package cc.android.supu.bean;

public class PCServiceDesBean extends BaseBean {

    private String content;

    public String getContent() {
        return content;
    }
}
