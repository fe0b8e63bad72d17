// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): error reported to sign-in listeners.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
