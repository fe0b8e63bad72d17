package cc.android.supu.net;

import cc.android.supu.bean.PCServiceBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of PCServiceBean.
 */
final class PCServiceListToken extends TypeToken<ArrayList<PCServiceBean>>{

}
