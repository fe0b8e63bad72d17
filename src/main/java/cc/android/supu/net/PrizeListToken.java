package cc.android.supu.net;

import cc.android.supu.bean.PrizeBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token that keeps ArrayList<PrizeBean> available at runtime.
 */
final class PrizeListToken extends TypeToken<ArrayList<PrizeBean>>{

}
