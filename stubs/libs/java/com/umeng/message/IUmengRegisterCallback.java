// Stand-in for the Umeng push SDK (com.umeng.message, old 1.x/2.x API): told the device token once push registration succeeds.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
