/*
 * Gson type token giving the full type ArrayList<CategoryDetailBean> for parsing JSON arrays of
 * categories.
 */
package cc.android.supu.net;

import cc.android.supu.bean.greenbean.CategoryDetailBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GreenCategoryListToken extends TypeToken<ArrayList<CategoryDetailBean>>{

}
