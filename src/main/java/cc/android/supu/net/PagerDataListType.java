package cc.android.supu.net;

import cc.android.supu.bean.BoutiqueSaleGoodsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * List type of parse code 9 (parsePagerData): the goods of one flash sale (Promotion/GetPromotionGoods), the only
 * answer read with that code.
 */
final class PagerDataListType extends TypeToken<ArrayList<BoutiqueSaleGoodsBean>> {
}
