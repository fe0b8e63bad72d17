package cc.android.supu.net;

import cc.android.supu.bean.ExchangeProductBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Element type of the exchange-product list (parse code 38).
 */
final class ExchangeProductListToken extends TypeToken<ArrayList<ExchangeProductBean>> {
}
