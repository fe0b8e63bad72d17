package cc.android.supu.net;

import cc.android.supu.bean.PCCateBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of PCCateBean.
 */
final class PCCateListToken extends TypeToken<ArrayList<PCCateBean>>{

}
