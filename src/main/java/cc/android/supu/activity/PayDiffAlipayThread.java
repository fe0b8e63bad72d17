/*
 * Runs the blocking Alipay PayTask.pay call for the price-difference payment off the main thread.
 * It then sends the result string to the activity's handler as a what=1 message.
 */
package cc.android.supu.activity;

import android.os.Message;

import cc.android.supu.bean.PayDataBean;

import com.alipay.sdk.app.PayTask;

class PayDiffAlipayThread extends Thread
{
	final PayDiffActivity activity;
	final PayDataBean bean;

	PayDiffAlipayThread(final PayDiffActivity activity, final PayDataBean bean)
	{
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void run()
	{
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口
		String result = alipay.pay(bean.getPayData());
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
