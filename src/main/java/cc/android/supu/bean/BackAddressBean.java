/*
 * Declares no members; all it has comes from BaseBean.
 */
package cc.android.supu.bean;

public class BackAddressBean extends BaseBean {
    
}
