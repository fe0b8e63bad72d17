/*
 * Clamps the typed payment amount after each edit and stores it in payAmount. The parsed value is
 * capped first at the user's account balance and then at the order amount, and the cursor is kept
 * at the end of the field.
 */
package cc.android.supu.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;

class PayAmountWatcher implements TextWatcher
{
	final PayActivity activity;

	PayAmountWatcher(final PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
	                              int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before,
	                          int count)
	{

	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		String input = activity.cashEdit.getText().toString();
		activity.payAmount = MoneyFormat.parseDoubleSafe(input);
		// Example: with balance 50, order amount 30 and input 80, the value is capped to 50 here
		// and then to 30 below, so the field ends up showing "30.0".
		if (activity.payAmount > AppPrefs.getInstance()
				.loadUser().getAccountBalance())
		{  //如果超出剩余余额, 则直接传入可用余额
			activity.payAmount = AppPrefs.getInstance()
					.loadUser().getAccountBalance();
			// This setText fires the watcher again. On that pass the value is already within the
			// limit, so no further setText happens and the recursion stops.
			activity.cashEdit
					.setText(activity.payAmount + "");
		}

		if (activity.payAmount > MoneyFormat.parseDoubleSafe(activity.order.getOrderAmount()))
		{  //如果付款金额超出订单金额, 则直接传入订单金额
			activity.payAmount = MoneyFormat.parseDoubleSafe(activity.order.getOrderAmount());
			activity.cashEdit
					.setText(activity.payAmount + "");
		}
		// setText moves the cursor, so it is put back at the end of the text.
		Selection.setSelection(activity.cashEdit.getText(), activity.cashEdit.getText().length());
	}
}
