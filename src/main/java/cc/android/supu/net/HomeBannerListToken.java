/*
 * Gson type token giving the full type ArrayList<BannerBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.BannerBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class HomeBannerListToken extends TypeToken<ArrayList<BannerBean>>{

}
