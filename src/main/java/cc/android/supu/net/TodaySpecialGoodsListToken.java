/*
 * Gson type token giving the full type ArrayList<TodaySpecialGoodsBean> for parsing JSON arrays of
 * goods.
 */
package cc.android.supu.net;

import cc.android.supu.bean.TodaySpecialGoodsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class TodaySpecialGoodsListToken extends TypeToken<ArrayList<TodaySpecialGoodsBean>>{

}
