/*
 * Gson type token giving the full type ArrayList<FloorBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.FloorBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class FloorListToken extends TypeToken<ArrayList<FloorBean>> {

}
