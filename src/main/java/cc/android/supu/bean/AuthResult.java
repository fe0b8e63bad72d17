/*
 * Parses a raw auth result string once, in the constructor, into resultStatus and result. It then
 * splits result on & to pick out alipay_open_id and result_code with their quotes stripped. Any
 * field stays null when the input is empty or its part is absent.
 */
package cc.android.supu.bean;

import android.text.TextUtils;

/**
 * Result of an Alipay auth call, read from the SDK's raw result string
 * "resultStatus={..};result={..}", where result is a "key=value&..." list.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String alipayOpenId;

    public AuthResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // resultStatus is tested first because it also starts with result; if the order were
        // swapped, the status part would be stored as result.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
        if (result != null) {
            for (String value : result.split("&")) {
                if (value.startsWith("alipay_open_id")) {
                    alipayOpenId = removeBrackets(getValue(value, "alipay_open_id"));
                }
                if (value.startsWith("result_code")) {
                    resultCode = removeBrackets(getValue(value, "result_code"));
                }
            }
        }
    }

    /**
     * Strips one leading and one trailing double quote, so a value written as "abc" becomes abc;
     * null or empty input is returned unchanged.
     */
    private String removeBrackets(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * With braces, key={abc} yields abc, cut at the last closing brace; otherwise key=abc yields
     * everything after the first key=.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix)) {
            prefix = key + "=";
            return content.substring(content.indexOf(prefix) + prefix.length());
        }
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
