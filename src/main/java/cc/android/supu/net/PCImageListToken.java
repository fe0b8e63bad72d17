package cc.android.supu.net;

import cc.android.supu.bean.PCImageBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of PCImageBean.
 */
final class PCImageListToken extends TypeToken<ArrayList<PCImageBean>>{

}
