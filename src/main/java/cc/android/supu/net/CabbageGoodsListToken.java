/*
 * Gson type token giving the full type ArrayList<CabbageGoodsBean> for parsing JSON arrays of
 * goods.
 */
package cc.android.supu.net;

import cc.android.supu.bean.CabbageGoodsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CabbageGoodsListToken extends TypeToken<ArrayList<CabbageGoodsBean>> {

}
