package cc.android.supu.net;

import cc.android.supu.bean.CartListBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of CartListBean (the older cart's warehouse groups).
 */
final class CartListListToken extends TypeToken<ArrayList<CartListBean>> {
}
