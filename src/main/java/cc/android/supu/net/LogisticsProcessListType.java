/*
 * Gson type token for a list of LogisticsProcessBean, used by parser code 17.
 */
package cc.android.supu.net;

import cc.android.supu.bean.LogisticsProcessBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class LogisticsProcessListType extends TypeToken<ArrayList<LogisticsProcessBean>> {
}
