/*
 * Captures the generic type ArrayList<ApplyReasonBean> so Gson can parse a JSON array into it.
 */
package cc.android.supu.net;

import cc.android.supu.bean.ApplyReasonBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ApplyReasonListToken extends TypeToken<ArrayList<ApplyReasonBean>> {
}
