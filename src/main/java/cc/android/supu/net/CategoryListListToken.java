/*
 * Gson type token giving the full type ArrayList<CategoryListBean> for parsing JSON arrays of
 * categories.
 */
package cc.android.supu.net;

import cc.android.supu.bean.CategoryListBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CategoryListListToken extends TypeToken<ArrayList<CategoryListBean>>{

}
