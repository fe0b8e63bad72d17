/*
 * Gson type token giving the full type ArrayList<BSHistoryBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.BSHistoryBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BSHistoryListToken extends TypeToken<ArrayList<BSHistoryBean>> {

}
