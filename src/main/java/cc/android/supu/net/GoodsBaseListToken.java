package cc.android.supu.net;

import cc.android.supu.bean.GoodsBaseBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for a list of GoodsBaseBean (the older home's top goods, common/GetIndexTopGoods).
 */
final class GoodsBaseListToken extends TypeToken<ArrayList<GoodsBaseBean>>{

}
