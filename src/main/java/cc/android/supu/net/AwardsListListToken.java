/*
 * Gson type token giving the full type ArrayList<AwardsListBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.AwardsListBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AwardsListListToken extends TypeToken<ArrayList<AwardsListBean>>{

}
