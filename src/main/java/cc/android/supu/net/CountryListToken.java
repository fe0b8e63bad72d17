package cc.android.supu.net;

import cc.android.supu.bean.CountryBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing an ArrayList of CountryBean (the country pavilions of
 * Goods/group/list).
 */
final class CountryListToken extends TypeToken<ArrayList<CountryBean>> {


}
