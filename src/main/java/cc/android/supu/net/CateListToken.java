package cc.android.supu.net;

import cc.android.supu.bean.CateBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for a list of CateBean (the older home category pages' sub-categories).
 */
final class CateListToken extends TypeToken<ArrayList<CateBean>>{

}
