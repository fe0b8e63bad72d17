/*
 * Receives category and brand texts as messages and copies them into the fragment's shared
 * condition fields and labels; what 1 sets the category, what 2 the brand, any other value is
 * ignored.
 */
package cc.android.supu.fragment;

import android.os.Handler;
import android.os.Message;

class BondedAreaMessageHandler extends Handler {
    final FragmentScreenBondedArea area;

    BondedAreaMessageHandler(FragmentScreenBondedArea fragmentscreenbondedarea) {
        // The no-argument Handler constructor binds to the looper of the thread that builds it, so
        // message.obj must be non-null.
        super();
        area = fragmentscreenbondedarea;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                area.categoryCondition = message.obj.toString();
                area.conditionText.setText(area.categoryCondition);
                break;
            case 2:
                area.brandCondition = message.obj.toString();
                area.brandConditionText.setText(area.brandCondition);
                break;
            default:
                break;
        }
    }
}
