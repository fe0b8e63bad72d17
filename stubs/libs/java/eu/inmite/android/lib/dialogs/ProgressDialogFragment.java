// Stand-in for android-styled-dialogs 1.x (eu.inmite.android.lib.dialogs): a dialog with a spinning progress bar, a title and a message.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This stub extends the platform DialogFragment and builds a plain AlertDialog, whereas the
 * library's ProgressDialogFragment extends the library's own BaseDialogFragment, which draws the
 * dialog with the library's styled layout.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ProgressDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getActivity());
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(getActivity()));
        TextView message = new TextView(getActivity());
        message.setPadding(padding, 0, 0, 0);
        message.setText(args.getCharSequence(BaseDialogBuilder.ARG_MESSAGE));
        content.addView(message);
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence(BaseDialogBuilder.ARG_TITLE))
                .setView(content)
                .create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    public static class ProgressDialogBuilder extends BaseDialogBuilder<ProgressDialogBuilder> {

        ProgressDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ProgressDialogFragment.class);
        }

        @Override
        protected ProgressDialogBuilder self() {
            return this;
        }
    }
}
