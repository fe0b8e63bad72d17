package cc.android.supu.net;

import cc.android.supu.bean.CouponsGoodsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of CouponsGoodsBean.
 */
final class CouponsGoodsListToken extends TypeToken<ArrayList<CouponsGoodsBean>> {
}
