/*
 * Gson type token giving the full type ArrayList<StationMessageBean> for parsing JSON arrays of
 * messages.
 */
package cc.android.supu.net;

import cc.android.supu.bean.StationMessageBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StationMessageListToken extends TypeToken<ArrayList<StationMessageBean>>{

}
