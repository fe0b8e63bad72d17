/*
 * Holds an id and a type name, both read-only strings.
 */
package cc.android.supu.bean;

public class PCCateBean extends BaseBean {

    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
