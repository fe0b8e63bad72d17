// Stand-in for android-styled-dialogs 1.x (eu.inmite.android.lib.dialogs): builder that puts a dialog fragment's options into its arguments and shows it.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {

    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";
    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";

    protected final Context context;
    private final FragmentManager fragmentManager;
    private final Class<? extends DialogFragment> dialogClass;
    private final Bundle args = new Bundle();
    private String tag = "simple_dialog";
    private boolean cancelable = true;

    BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends DialogFragment> dialogClass) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.dialogClass = dialogClass;
        args.putInt(ARG_REQUEST_CODE, -42);
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true);
    }

    protected abstract T self();

    Bundle args() {
        return args;
    }

    public T setTitle(CharSequence title) {
        args.putCharSequence(ARG_TITLE, title);
        return self();
    }

    public T setMessage(CharSequence message) {
        args.putCharSequence(ARG_MESSAGE, message);
        return self();
    }

    public T setRequestCode(int requestCode) {
        args.putInt(ARG_REQUEST_CODE, requestCode);
        return self();
    }

    public T setTag(String tag) {
        this.tag = tag;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T setCancelableOnTouchOutside(boolean cancelable) {
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
        if (cancelable) {
            this.cancelable = true;
        }
        return self();
    }

    public DialogFragment show() {
        DialogFragment fragment = (DialogFragment) DialogFragment.instantiate(context, dialogClass.getName(), args);
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
