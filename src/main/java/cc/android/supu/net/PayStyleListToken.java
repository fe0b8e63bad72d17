/*
 * Captures the generic type ArrayList<PayStyleBean> so Gson can parse a JSON array into it.
 */
package cc.android.supu.net;

import cc.android.supu.bean.PayStyleBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PayStyleListToken extends TypeToken<ArrayList<PayStyleBean>> {
}
