/*
 * Gson type token giving the full type ArrayList<DictionaryBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.DictionaryBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class DictionaryListToken extends TypeToken<ArrayList<DictionaryBean>>{

}
