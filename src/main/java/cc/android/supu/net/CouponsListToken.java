package cc.android.supu.net;

import cc.android.supu.bean.CouponsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of CouponsBean.
 */
final class CouponsListToken extends TypeToken<ArrayList<CouponsBean>> {
}
