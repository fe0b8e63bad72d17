package cc.android.supu.net;

import cc.android.supu.bean.PCServiceShareBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of PCServiceShareBean.
 */
final class PCServiceShareListToken extends TypeToken<ArrayList<PCServiceShareBean>>{

}
