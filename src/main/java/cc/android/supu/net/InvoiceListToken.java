/*
 * Gson type token giving the full type ArrayList<InvoiceBean> for parsing JSON arrays.
 */
package cc.android.supu.net;

import cc.android.supu.bean.InvoiceBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class InvoiceListToken extends TypeToken<ArrayList<InvoiceBean>>{

}
