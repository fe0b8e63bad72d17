/*
 * A Gson type token. Its generic superclass records ArrayList<GiftTicketBean>, so getType() gives
 * the full list type for deserializing gift tickets.
 */
package cc.android.supu.activity;

import cc.android.supu.bean.GiftTicketBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OrderGoodsGiftTicketTypeToken extends TypeToken<ArrayList<GiftTicketBean>> {
	final OrderGoodsActivity activity;
	OrderGoodsGiftTicketTypeToken(OrderGoodsActivity a){
		activity=a;
	}
}
