/*
 * Clamps the typed price-difference amount after each edit and stores it in amount. The value is
 * capped first at the account balance and then at the negated amountDiff, and the cursor is kept
 * at the end.
 */
package cc.android.supu.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;

class PayDiffAmountWatcher implements TextWatcher
{
	final PayDiffActivity activity;

	PayDiffAmountWatcher(final PayDiffActivity activity)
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
		String input = activity.cashEditText.getText().toString();
		activity.amount = MoneyFormat.parseDoubleSafe(input);
		if (activity.amount > AppPrefs.getInstance()
				.loadUser().getAccountBalance())
		{  //如果超出剩余余额, 则直接传入可用余额
			activity.amount = AppPrefs.getInstance()
					.loadUser().getAccountBalance();
			activity.cashEditText
					.setText(activity.amount + "");
		}

		// amountDiff is negated before comparing. For example, "-20.5" gives a limit of 20.5, so
		// typing 30 with a balance of 100 leaves "20.5" in the field.
		if (activity.amount > -MoneyFormat.parseDoubleSafe(activity.backDetailsBean.getAmountDiff()))
		{  //如果付款金额超出差额, 则直接传入差额
			activity.amount = -MoneyFormat.parseDoubleSafe(activity.backDetailsBean.getAmountDiff());
			// The setText here sets off the watcher once more, but the value is now within both
			// limits, so the text is not set again.
			activity.cashEditText
					.setText(activity.amount + "");
		}
		Selection.setSelection(activity.cashEditText.getText(), activity.cashEditText.getText().length());
	}
}
