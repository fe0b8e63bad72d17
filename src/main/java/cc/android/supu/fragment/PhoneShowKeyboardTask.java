package cc.android.supu.fragment;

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
        InputMethodManager inputmethodmanager;
        // "input_method" is Context.INPUT_METHOD_SERVICE.
        inputmethodmanager = (InputMethodManager) phone.phoneInput.getContext().getSystemService("input_method");
        inputmethodmanager.showSoftInput(phone.phoneInput, 0);
    }
}
