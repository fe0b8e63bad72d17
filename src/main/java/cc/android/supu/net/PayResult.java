package cc.android.supu.net;

import android.text.TextUtils;

/**
 * Result string of the Alipay SDK, "resultStatus={9000};memo={...};result={...}", and the text
 * shown for its status.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * 9000 paid, 8000 waiting for confirmation, 6001 cancelled by the user; anything else failed.
     */
    public String getResultMessage() {
        if (TextUtils.equals(resultStatus, "9000")) {
            return "支付成功";
        } else if (TextUtils.equals(resultStatus, "8000")) {
            return "支付结果确认中";
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return "您已取消了本次订单的支付";
        }
        return "支付失败";
    }
}
