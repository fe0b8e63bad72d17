package cc.android.supu.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard for the phone field when the posted delay ends.
 */
class FindByPhoneShowKeyboardTask extends TimerTask
{

    final FragmentFindByPhone phone;

    FindByPhoneShowKeyboardTask(FragmentFindByPhone fragmentfindbyphone)
    {
        super();
        phone = fragmentfindbyphone;
    }

    /**
     * Flag 0 requests neither an implicit nor a forced show.
     */
    @Override
    public void run()
    {
        ((InputMethodManager)phone.phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phone.phoneInput, 0);
    }
}
