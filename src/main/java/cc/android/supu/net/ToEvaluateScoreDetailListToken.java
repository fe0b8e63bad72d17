/*
 * Gson type token giving the full type ArrayList<ToEvaluateScoreDetailBean> for parsing JSON
 * arrays of score details.
 */
package cc.android.supu.net;

import cc.android.supu.bean.ToEvaluateScoreDetailBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ToEvaluateScoreDetailListToken extends TypeToken<ArrayList<ToEvaluateScoreDetailBean>>{

}
