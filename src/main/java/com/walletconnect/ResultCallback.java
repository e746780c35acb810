/*
 * Declares a single-method callback that receives a Result wrapping a T.
 */
package com.walletconnect;

public interface ResultCallback<T> {
    void onResult(Result<T> result);
}
