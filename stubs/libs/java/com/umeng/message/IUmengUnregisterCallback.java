// Stand-in for the Umeng push SDK (com.umeng.message, old 1.x/2.x API): told when push is switched off.
package com.umeng.message;

public interface IUmengUnregisterCallback {
    void onUnregistered(String registrationId);
}
