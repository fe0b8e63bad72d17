// Stand-in for android-styled-dialogs 1.x (eu.inmite.android.lib.dialogs): a title/message dialog with up to two buttons, reported to the target fragment or the activity as an ISimpleDialogListener.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment {

    static final String ARG_POSITIVE_BUTTON = "positive_button";
    static final String ARG_NEGATIVE_BUTTON = "negative_button";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    private ISimpleDialogListener getDialogListener() {
        Fragment target = getTargetFragment();
        if (target instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) target;
        }
        if (getActivity() instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) getActivity();
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final int requestCode = args.getInt(BaseDialogBuilder.ARG_REQUEST_CODE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence(BaseDialogBuilder.ARG_TITLE))
                .setMessage(args.getCharSequence(BaseDialogBuilder.ARG_MESSAGE));
        if (args.getCharSequence(ARG_POSITIVE_BUTTON) != null) {
            builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE_BUTTON), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener listener = getDialogListener();
                    if (listener != null) {
                        listener.onPositiveButtonClicked(requestCode);
                    }
                }
            });
        }
        if (args.getCharSequence(ARG_NEGATIVE_BUTTON) != null) {
            builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE_BUTTON), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener listener = getDialogListener();
                    if (listener != null) {
                        listener.onNegativeButtonClicked(requestCode);
                    }
                }
            });
        }
        Dialog dialog = builder.create();
        // Cancelling with the back key or an outside touch notifies no listener in this stub. The
        // library reports the cancel, with the request code, to an ISimpleDialogCancelListener.
        dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    public static class SimpleDialogBuilder extends BaseDialogBuilder<SimpleDialogBuilder> {

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, SimpleDialogFragment.class);
        }

        @Override
        protected SimpleDialogBuilder self() {
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
            args().putCharSequence(ARG_POSITIVE_BUTTON, text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            args().putCharSequence(ARG_NEGATIVE_BUTTON, text);
            return this;
        }
    }
}
