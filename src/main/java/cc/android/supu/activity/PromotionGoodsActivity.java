/*
 * Declares a promotionId string extra for an activity shown with activity_promotion_goods.
 */
package cc.android.supu.activity;

import cc.android.supu.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 促销商品
 */
@EActivity(R.layout.activity_promotion_goods)
public class PromotionGoodsActivity extends BaseActionBarActivity {

    @Extra
    String promotionId;

}
