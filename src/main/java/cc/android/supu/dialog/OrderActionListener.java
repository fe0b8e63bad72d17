package cc.android.supu.dialog;

/**
 * Pay actions of an order row, handed by an order list to its fragment. The argument is the
 * order (an OrderDetailBean).
 */
public interface OrderActionListener {
    void onListenerPayAlipay(Object order);

    void onListenerPayUnionPay(Object order);
}
