/*
 * Reads an event's token, callback id and engine from an EventMessage, then turns them into one of
 * two payloads depending on the inherited success flag. A failed event becomes an EventPayload,
 * which also carries willRetry. A successful event becomes an ActionPayload. Each converter
 * returns null in the other case. The fields are public, so changes made after construction show
 * up in later payloads.
 */
package com.walletconnect;

import org.json.JSONObject;

public class EventRequest extends BaseEvent {

    public String eventToken;
    public String eventCallbackId;
    public String engine;

    /**
     * The casts to String throw ClassCastException if either parameter holds a non-String value. A
     * null value passes the cast and is stored as null.
     */
    public EventRequest(EventMessage message) {
        this.eventToken = (String) message.getParameters().get("event_token");
        this.eventCallbackId = (String) message.getParameters().get("event_callback_id");
        this.engine = StringUtil.platformOf(message.getClientSdk());
    }

    /**
     * Returns null when success is true, so callers must check the result. Only this payload
     * copies willRetry.
     */
    public EventPayload toEventPayload() {
        if (success) return null;
        EventPayload payload = new EventPayload();
        // Unity receives empty values instead of nulls
        if ("unity".equals(engine)) {
            // For the "unity" engine, each null string becomes "" and a null jsonResponse becomes
            // a new empty JSONObject. For example, a missing adid arrives as "". willRetry is a
            // primitive and is copied as it is.
            payload.eventToken = this.eventToken != null ? this.eventToken : "";
            payload.timestamp = this.timestamp != null ? this.timestamp : "";
            payload.adid = this.adid != null ? this.adid : "";
            payload.message = this.message != null ? this.message : "";
            payload.callbackId = this.eventCallbackId != null ? this.eventCallbackId : "";
            payload.willRetry = willRetry;
            payload.jsonResponse = this.jsonResponse != null ? this.jsonResponse : new JSONObject();
        } else {
            // For every other engine, values pass through unchanged, nulls included.
            payload.eventToken = this.eventToken;
            payload.timestamp = this.timestamp;
            payload.adid = this.adid;
            payload.message = this.message;
            payload.callbackId = this.eventCallbackId;
            payload.willRetry = willRetry;
            payload.jsonResponse = this.jsonResponse;
        }
        return payload;
    }

    /**
     * Mirrors toEventPayload but returns null when success is false, and it has no willRetry field
     * to fill.
     */
    public ActionPayload toActionPayload() {
        if (!success) return null;
        ActionPayload payload = new ActionPayload();
        // Unity receives empty values instead of nulls
        if ("unity".equals(engine)) {
            payload.eventToken = this.eventToken != null ? this.eventToken : "";
            payload.timestamp = this.timestamp != null ? this.timestamp : "";
            payload.adid = this.adid != null ? this.adid : "";
            payload.message = this.message != null ? this.message : "";
            payload.callbackId = this.eventCallbackId != null ? this.eventCallbackId : "";
            payload.jsonResponse = this.jsonResponse != null ? this.jsonResponse : new JSONObject();
        } else {
            payload.eventToken = this.eventToken;
            payload.timestamp = this.timestamp;
            payload.adid = this.adid;
            payload.message = this.message;
            payload.callbackId = this.eventCallbackId;
            payload.jsonResponse = this.jsonResponse;
        }
        return payload;
    }
}
