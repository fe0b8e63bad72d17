package cc.android.supu.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Posted on the phone input field and asks for the soft keyboard on it.
 */
class PhoneShowKeyboardTask extends TimerTask {
    final FragmentRegisterByPhone phone;

    PhoneShowKeyboardTask(FragmentRegisterByPhone fragmentregisterbyphone) {
        super();
        phone = fragmentregisterbyphone;
    }

    @Override
    public void run() {
        ((InputMethodManager) phone.phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phone.phoneInput, 0);
    }
}
