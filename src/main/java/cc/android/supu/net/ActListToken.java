/*
 * Captures the generic type ArrayList<ActListBean> so Gson can parse a JSON array into it.
 */
package cc.android.supu.net;

import cc.android.supu.bean.ActListBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ActListToken extends TypeToken<ArrayList<ActListBean>> {
}
