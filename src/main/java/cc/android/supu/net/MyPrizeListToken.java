/*
 * Gson type token giving the full type ArrayList<MyPrizeBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.MyPrizeBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MyPrizeListToken extends TypeToken<ArrayList<MyPrizeBean>>{

}
