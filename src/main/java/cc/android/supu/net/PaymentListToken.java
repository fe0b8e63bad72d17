/*
 * Gson type token giving the full type ArrayList<PaymentBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.PaymentBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PaymentListToken extends TypeToken<ArrayList<PaymentBean>>{

}
