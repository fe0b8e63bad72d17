/*
 * Shows the payment result from what=1 and what=2 messages as a toast. For what=1, if the result
 * message equals the success text, the activity finishes after a delay.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

import cc.android.supu.net.PayResult;
import cc.android.supu.common.CustomToast;

class PayDiffHandler extends Handler
{
	final PayDiffActivity activity;

	PayDiffHandler(final PayDiffActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// obj is cast to String and parsed before the switch runs, for every message whatever its
		// what code.
		PayResult payResult = new PayResult((String) msg.obj);
		switch (msg.what)
		{
			case 1:
			{
				CustomToast.showToast(payResult.getResultMessage(), activity);
				if ("支付成功".equals(payResult.getResultMessage()))
				{
					activity.finishAfterDelay();
				}

				break;
			}
			case 2:
			{
				CustomToast.showToast(payResult.getResultMessage(), activity);
				break;
			}
		}
	}
}
