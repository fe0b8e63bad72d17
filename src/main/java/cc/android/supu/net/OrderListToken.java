package cc.android.supu.net;

import cc.android.supu.bean.OrderBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Element type of the order pager (parse code 27).
 */
final class OrderListToken extends TypeToken<ArrayList<OrderBean>> {
}
