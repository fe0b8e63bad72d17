// Stand-in for the Umeng push SDK (com.umeng.message, old 1.x/2.x API): a push message read from its JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String msg_id;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.getString("msg_id");
    }
}
