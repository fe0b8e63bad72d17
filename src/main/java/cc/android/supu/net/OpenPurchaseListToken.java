/*
 * Gson type token giving the full type ArrayList<OpenPurchaseBean> for parsing JSON arrays of
 * purchases.
 */
package cc.android.supu.net;

import cc.android.supu.bean.OpenPurchaseBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class OpenPurchaseListToken extends TypeToken<ArrayList<OpenPurchaseBean>>{

}
