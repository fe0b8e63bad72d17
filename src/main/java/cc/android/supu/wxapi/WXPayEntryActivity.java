package cc.android.supu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cc.android.supu.common.CustomToast;

/**
 * WeChat Pay's answer: the WeChat SDK starts this screen with the result of a payment that
 * PayActivity or PayDiffActivity asked for. It shows the result and hands its errCode (0 paid)
 * on in the app's local "wxpay" broadcast that their receivers read, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                CustomToast.showToast("支付成功", this);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                CustomToast.showToast("您已取消了本次订单的支付", this);
            } else {
                CustomToast.showToast("支付失败", this);
            }
            Intent result = new Intent("wxpay");
            result.putExtra("errCode", resp.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        finish();
    }
}
