package cc.android.supu.net;

import cc.android.supu.bean.PCServiceOrderBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of PCServiceOrderBean.
 */
final class PCServiceOrderListToken extends TypeToken<ArrayList<PCServiceOrderBean>>{

}
