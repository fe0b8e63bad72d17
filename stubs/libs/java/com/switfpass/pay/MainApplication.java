// Stand-in for the SwiftPass payment SDK (com.switfpass.pay, sic): trade-type constants.
package com.switfpass.pay;

public class MainApplication {
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
