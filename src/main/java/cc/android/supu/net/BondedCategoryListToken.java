/*
 * Gson type token giving the full type ArrayList<BondedCategoryBean> for parsing JSON arrays of
 * categories.
 */
package cc.android.supu.net;

import cc.android.supu.bean.BondedCategoryBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BondedCategoryListToken extends TypeToken<ArrayList<BondedCategoryBean>> {


}
