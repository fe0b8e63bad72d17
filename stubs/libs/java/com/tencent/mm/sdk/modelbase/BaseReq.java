// Stand-in for the WeChat SDK (com.tencent.mm.sdk, old package name): base of requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
