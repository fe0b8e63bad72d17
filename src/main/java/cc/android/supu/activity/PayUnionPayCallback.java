/*
 * Button callback for the UnionPay plugin install dialog. Confirming starts the install through
 * UPPayAssistEx, and declining shows a toast saying installation was cancelled.
 */
package cc.android.supu.activity;

import cc.android.supu.common.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.unionpay.UPPayAssistEx;

class PayUnionPayCallback extends MaterialDialog.ButtonCallback
{
	final PayActivity activity;

	PayUnionPayCallback(final PayActivity activity)
	{
		this.activity = activity;
	}

	// 监听用户选择对话框操作
	@Override
	public void onPositive(MaterialDialog dialog)
	{
		super.onPositive(dialog);
		UPPayAssistEx.installUPPayPlugin(activity);//安装控件
	}

	@Override
	public void onNegative(MaterialDialog dialog)
	{
		super.onNegative(dialog);
		CustomToast.showToast("银联安全支付控件已取消安装", activity);
	}
}
