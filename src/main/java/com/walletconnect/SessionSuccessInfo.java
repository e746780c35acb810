package com.walletconnect;

import org.json.JSONObject;

/**
 * Information about a successful session.
 */
public class SessionSuccessInfo {

    /**
     * Advertising ID.
     */
    public String adId;

    /**
     * Success message.
     */
    public String message;

    /**
     * Time of the session.
     */
    public String time;

    public JSONObject json;


    @Override
    public String toString() {
        // Arguments follow the placeholder order message, time, adId, json, so keep them aligned
        // when editing the format.
        String msg = StringUtil.format("Session Success msg:%s time:%s adid:%s json:%s",
                message, time, adId, json);
        return msg;
    }
}
