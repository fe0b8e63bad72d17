/*
 * Holds one name string, readable but not settable.
 */
package cc.android.supu.bean;

public class DictionaryBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }
}
