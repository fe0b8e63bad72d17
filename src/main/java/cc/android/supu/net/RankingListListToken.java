/*
 * Gson type token giving the full type ArrayList<RankingListBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.RankingListBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RankingListListToken extends TypeToken<ArrayList<RankingListBean>>{

}
