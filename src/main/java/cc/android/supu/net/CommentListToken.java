/*
 * Gson type token giving the full type ArrayList<CommentBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.CommentBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CommentListToken extends TypeToken<ArrayList<CommentBean>>{

}
