// Stand-in for AWS Mobile's Callback: the result or the error of an asynchronous call.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
