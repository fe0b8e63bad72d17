/*
 * Gson type token giving the full type ArrayList<TicketBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.TicketBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class TicketBeanListToken extends TypeToken<ArrayList<TicketBean>> {
}
