package cc.android.supu.net;

import cc.android.supu.bean.SignBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * gson的TypeToke将在内部通过匿名继承来确定真正的类型实参
 */

final class SignListToken extends TypeToken<ArrayList<SignBean>>{

}
