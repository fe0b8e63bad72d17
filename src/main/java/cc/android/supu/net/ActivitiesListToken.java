/*
 * Gson type token giving the full type ArrayList<ActivitiesBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.ActivitiesBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ActivitiesListToken extends TypeToken<ArrayList<ActivitiesBean>> {
}
