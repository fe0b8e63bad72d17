/*
 * Gson type token giving the full type ArrayList<NYuanBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.NYuanBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class NYuanListToken extends TypeToken<ArrayList<NYuanBean>>{

}
