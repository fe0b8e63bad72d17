/*
 * Declares nothing of its own; anything it holds comes from BaseBean.
 */
package cc.android.supu.bean;

public class PaymentBean extends BaseBean {
}
