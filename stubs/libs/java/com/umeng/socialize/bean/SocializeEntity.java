// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): the share entity passed back to share listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {

    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
