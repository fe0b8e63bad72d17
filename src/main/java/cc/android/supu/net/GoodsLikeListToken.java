package cc.android.supu.net;

import cc.android.supu.bean.GoodsLikeBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of GoodsLikeBean.
 */
final class GoodsLikeListToken extends TypeToken<ArrayList<GoodsLikeBean>> {
}
