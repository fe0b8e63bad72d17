package cc.android.supu.activity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 套装详情. Opened from the suit cards (SuitHAdapter, SuitVAdapter) with the suit's id as
 * decorationId. Nothing in the code shows its content (no layout, no helper, no endpoint by suit
 * id), so it only receives the id.
 */
@EActivity
public class SuitDetailActivity extends BaseActionBarActivity {

    @Extra
    String decorationId;

}
