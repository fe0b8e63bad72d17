package cc.android.supu.net;

import cc.android.supu.bean.CollectionScoreBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Element type of the points-goods favourites pager (parse code 37).
 */
final class CollectionScoreListToken extends TypeToken<ArrayList<CollectionScoreBean>> {
}
