package cc.android.supu.net;

import cc.android.supu.bean.BabyShowBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token that keeps ArrayList<BabyShowBean> available at runtime.
 */
final class BabyShowListToken extends TypeToken<ArrayList<BabyShowBean>> {

}
