/*
 * Captures the generic type ArrayList<HotBean> so Gson can parse a JSON array into it.
 */
package cc.android.supu.net;

import cc.android.supu.bean.HotBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class HotListToken extends TypeToken<ArrayList<HotBean>> {
}
