package cc.android.supu.net;

import cc.android.supu.bean.PointsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing a list of PointsBean.
 */
final class PointsListToken extends TypeToken<ArrayList<PointsBean>> {
}
