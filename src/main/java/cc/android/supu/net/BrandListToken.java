/*
 * Gson type token giving the full type ArrayList<BrandBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.BrandBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BrandListToken extends TypeToken<ArrayList<BrandBean>>{

}
