package cc.android.supu.net;

import cc.android.supu.bean.BaseBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * List type of a parse code no screen requests, so its element bean is not known; elements stay BaseBean.
 */
final class RawListType extends TypeToken<ArrayList<BaseBean>> {
}
