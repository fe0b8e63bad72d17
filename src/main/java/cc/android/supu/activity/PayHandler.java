/*
 * Shows the payment result from what=1 and what=2 messages as a toast. For what=1, if the result
 * message equals the success text, the activity finishes with its result.
 */
package cc.android.supu.activity;

import android.os.Handler;
import android.os.Message;

import cc.android.supu.net.PayResult;
import cc.android.supu.common.CustomToast;

class PayHandler extends Handler
{
	final PayActivity activity;

	PayHandler(final PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// obj is cast to String and parsed for every message, whatever its what code, before the
		// switch chooses what to do.
		PayResult payResult = new PayResult((String) msg.obj);
		switch (msg.what)
		{
			case 1:
				CustomToast.showToast(payResult.getResultMessage(), activity);
				if ("支付成功".equals(payResult.getResultMessage()))
				{
					activity.finishWithResult();
				}

				break;
			case 2:
			{
				CustomToast.showToast(payResult.getResultMessage(), activity);
				break;
			}
		}
	}
}
