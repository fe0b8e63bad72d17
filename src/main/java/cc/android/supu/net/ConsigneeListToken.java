/*
 * Gson type token giving the full type ArrayList<ConsigneeBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.ConsigneeBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ConsigneeListToken extends TypeToken<ArrayList<ConsigneeBean>>{

}
