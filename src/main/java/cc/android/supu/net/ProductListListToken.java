/*
 * Gson type token giving the full type ArrayList<ProductListBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.ProductListBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ProductListListToken extends TypeToken<ArrayList<ProductListBean>>{

}
