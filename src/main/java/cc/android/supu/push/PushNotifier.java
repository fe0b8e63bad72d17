/*
 * Turns a push payload into a system notification whose tap opens a screen chosen by the payload's
 * type. showNotification parses the title argument as JSON into a MessageBean, drops it if parsing
 * fails or if a type 5 message is not for the logged-in user, and builds a high-priority
 * notification. buildContentIntent maps the type to a target activity and carries the raw message
 * string along as the "message" extra. Both the notification id and the PendingIntent request code
 * come from the current time, so separate pushes do not replace one another.
 */
package cc.android.supu.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.StringUtils;
import cc.android.supu.activity.BondedAreaActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.LogisticActivity_;
import cc.android.supu.activity.SignActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.MessageBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Helper class used to create notifications upon receiving messages from the
 * messaging server.
 */
public class PushNotifier {

	public static final String TAG = "MqttService";

	private static final int NOTIFICATION_ID = 674953337;

	/**
	 * title holds the JSON payload, not display text; the shown title and body come from the
	 * parsed bean, and a null or blank title is ignored.
	 */
	public static void showNotification(Context context, String title, String message) {
		if (!StringUtils.isNullOrBlank(title)) {
			MessageBean messageBean = null;
			try{
				messageBean = new Gson().fromJson(title, MessageBean.class);
			}catch (JsonSyntaxException e){
				Log.i(TAG,"收到推送消息Json解析错误" + e.toString());
				return;
			}
			if(messageBean != null) {
				// Type 5 is shown only when it names a user id, someone is logged in and that id
				// matches the stored one; anything else is dropped without a log.
				if (messageBean.getType() == 5 &&
						(StringUtils.isNullOrBlank(messageBean.getUserId()) ||
								!AppPrefs.getInstance().isLoggedIn() ||
								!messageBean.getUserId().equals(AppPrefs.getInstance().getUserId()))
						) {
					return;

				}
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification;
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setContentTitle(messageBean.getTitle())
						.setContentText(messageBean.getContent())
						.setStyle(new NotificationCompat.BigTextStyle(builder).bigText(messageBean.getContent()))
						.setContentIntent(PushNotifier.buildContentIntent(context, messageBean, message))
						.setTicker(messageBean.getTitle())
						.setWhen(System.currentTimeMillis())
						.setPriority(Notification.PRIORITY_HIGH)
						.setOngoing(false)
						.setDefaults(Notification.DEFAULT_ALL)
						.setSmallIcon(R.mipmap.notification_logo)
						.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
								R.mipmap.ic_logo));
				notification = builder.build();
				// Auto-cancel removes the notification once it is tapped.
				notification.flags = Notification.FLAG_AUTO_CANCEL;

				// Truncating the millisecond clock to int gives each push its own id, so a new
				// notification appears beside earlier ones.
				notificationManager.notify((int) System.currentTimeMillis(), notification);
			}

		}
	}

	/**
	 * Types 0 to 6 each pick a target screen and any other type falls back to the home screen, so
	 * intent is set on every path before putExtra.
	 */
	private static PendingIntent buildContentIntent(Context context, MessageBean message,  String persistedMsg) {
		Intent intent = null;
		switch (message.getType()) {
			case 0://  搜索列表页
				intent = GoodsListActivity_.intent(context)
						.searchKey(message.getSearchKey())
						.categoryId(message.getCategoryId())
						.categoryName(message.getCategoryName())
						.brandName(message.getBrandName())
						.get();
				break;
			case 1://保税区
				intent = BondedAreaActivity_.builder(context)
						.categoryId(message.getCategoryId())
						.brandName(message.getBrandName())
						.get();
				break;
			case 2://限时抢购
				BoutiqueSaleBean boutiqueSaleBean
						= new BoutiqueSaleBean();
				boutiqueSaleBean
						.setPromotionName(message.getPromotionName());
				boutiqueSaleBean.setId(message.getPromotionId());
				intent = BoutiqueSaleDetailsActivity_.intent(context)
						.boutiqueSaleBean(boutiqueSaleBean)
						.get();
				break;
			case 3://商品详情
				intent = GoodDetailsActivity_
						.intentFor(context)
						.goodsId(message.getGoodsId())
						.get();
				break;
			case 4://自定义活动页
				intent = WebActActivity_.intent(context)
						.url(message.getWapUrl()+"/type/app")
						.get();
				break;
			case 5://物流信息页
				// Checked again at tap time, since login state may have changed after posting; a
				// mismatch opens the home screen instead.
				if(AppPrefs.getInstance().isLoggedIn() && message.getUserId().equals(AppPrefs.getInstance().getUserId())) {
					intent = LogisticActivity_.intent(context)
							.orderCode(message.getOrderCode())
							.shippingMethod(message.getShippingMethod())
							.get();
				}else{
					intent = HomeActivity_.createIntentBuilder(context)
							.get();
				}
				break;
			case 6://每日签到点亮
				if(AppPrefs.getInstance().isLoggedIn()) {
					intent = SignActivity_.intent(context).get();
				}else{
					// Without a login the sign-in screen opens, with fromPush marking where it
					// came from.
					intent = LoginActivity_.intent(context).fromPush(true).get();
				}
				break;
			default:
				intent = HomeActivity_.createIntentBuilder(context).get();
				break;
		}
		intent.putExtra("message", persistedMsg);
		// A time-based request code keeps each notification's PendingIntent distinct, and
		// FLAG_CANCEL_CURRENT replaces any existing one with the same code so the new extras
		// apply.
		return PendingIntent.getActivity(context, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}


}
