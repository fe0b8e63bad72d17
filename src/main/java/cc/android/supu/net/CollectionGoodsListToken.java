/*
 * Gson type token giving the full type ArrayList<CollectionGoodsBean> for parsing JSON arrays of
 * goods.
 */
package cc.android.supu.net;

import cc.android.supu.bean.CollectionGoodsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CollectionGoodsListToken extends TypeToken<ArrayList<CollectionGoodsBean>>{

}
