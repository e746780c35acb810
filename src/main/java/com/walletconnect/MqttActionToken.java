/*
 * Tracks one asynchronous MQTT action for an AndroidMqttClient. markCompleted or markFailed sets
 * completed under lock, wakes threads waiting on lock, then calls the listener while still holding
 * it. getResponse forwards to internalToken, so internalToken must be assigned before the response
 * is read.
 */
package com.walletconnect;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttActionToken implements ActionToken {

    public volatile boolean completed;

    public volatile MqttException exception;

    /**
     * This is set on every failure, with a non-MQTT throwable wrapped in an MqttException;
     * exception is set only when the throwable already is an MqttException.
     */
    public MqttException failure;

    public ActionToken internalToken;

    public Object userContext;

    public AndroidMqttClient client;

    public ActionListener callback;

    public String[] topics;

    /**
     * This is the monitor for completion. Waiters woken by notifyAll cannot resume until the
     * listener callback returns, because the callback runs inside the same synchronized block.
     */
    public Object lock = new Object();

    public MqttActionToken(AndroidMqttClient client, Object userContext, ActionListener callback) {
        this(client, userContext, callback, null);
    }

    public MqttActionToken(AndroidMqttClient client, Object userContext, ActionListener callback, String[] topics) {
        this.client = client;
        this.userContext = userContext;
        this.callback = callback;
        this.topics = topics;
    }

    @Override
    public ActionListener getCallback() {
        return callback;
    }

    @Override
    public AsyncMqttClient getClient() {
        return client;
    }

    public void markCompleted() {
        synchronized (lock) {
            completed = true;
            lock.notifyAll();
            if (callback != null) {
                callback.onSuccess(this);
            }
        }
    }

    public void markFailed(Throwable t) {
        synchronized (lock) {
            if (t instanceof MqttException) {
                this.failure = (MqttException) t;
            } else {
                this.failure = new MqttException(t);
            }
            if (t instanceof MqttException) {
                this.exception = (MqttException) t;
            }
            // Completed only once failure and exception are set, so a reader that polls it without
            // lock never sees a failed action as a success.
            completed = true;
            lock.notifyAll();
            if (callback != null) {
                callback.onFailure(this, t);
            }
        }
    }

    @Override
    public WireMessage getResponse() {
        return internalToken.getResponse();
    }
}
