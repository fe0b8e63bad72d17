package cc.android.supu.net;

import cc.android.supu.bean.BondedScreenBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing an ArrayList of BondedScreenBean.
 */
final class BondedScreenListToken extends TypeToken<ArrayList<BondedScreenBean>> {


}
