/*
 * Gson type token giving the full type ArrayList<BoutiqueSaleGoodsBean> for parsing JSON arrays of
 * goods.
 */
package cc.android.supu.net;

import cc.android.supu.bean.BoutiqueSaleGoodsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BoutiqueSaleGoodsListToken extends TypeToken<ArrayList<BoutiqueSaleGoodsBean>>{

}
