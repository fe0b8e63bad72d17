/*
 * Gson type token giving the full type ArrayList<AreaBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.greenbean.AreaBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GreenAreaListToken extends TypeToken<ArrayList<AreaBean>>{

}
