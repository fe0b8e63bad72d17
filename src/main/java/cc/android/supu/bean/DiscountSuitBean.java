/*
 * Declares a BaseBean subtype that adds no fields or methods of its own.
 */
package cc.android.supu.bean;

public class DiscountSuitBean extends BaseBean {

}
