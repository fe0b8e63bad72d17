/*
 * Holds a single telephone string, read through its getter.
 */
package cc.android.supu.bean;

public class MessageTelBean extends BaseBean {

    private String tel;

    public String getTel() {
        return tel;
    }
}
