/*
 * Gson type token giving the full type ArrayList<BoutiqueSaleBean> for parsing JSON arrays of
 * sales.
 */
package cc.android.supu.net;

import cc.android.supu.bean.BoutiqueSaleBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BoutiqueSaleListToken extends TypeToken<ArrayList<BoutiqueSaleBean>>{

}
