/*
 * Receives category and brand texts as messages and copies them into the fragment's shared
 * condition fields and labels; what 1 sets the category, what 2 the brand, any other value is
 * ignored.
 */
package cc.android.supu.fragment;

import android.os.Handler;
import android.os.Message;

class ScreenMessageHandler extends Handler {
    final FragmentScreen screen;

    ScreenMessageHandler(FragmentScreen fragmentscreen) {
        // The no-argument Handler constructor binds to the looper of the thread that builds it, so
        // message.obj must be non-null.
        super();
        screen = fragmentscreen;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                screen.categoryCondition = message.obj.toString();
                screen.conditionText.setText(screen.categoryCondition);
                break;
            case 2:
                screen.brandCondition = message.obj.toString();
                screen.brandConditionText.setText(screen.brandCondition);
                break;
            default:
                break;
        }
    }
}
