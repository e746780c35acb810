package com.walletconnect;

/**
 * Interface to listen for a single result event.
 *
 * @param <T> Result type.
 */
public interface SingleResultObserver<T> {
  /**
   * Called first with the handle of the subscription.
   * @param disposable handle of the subscription.
   */
  void onSubscribe(SubscriptionHandle disposable);

  /**
   * Notify the observer of a result.
   * @param result result value, null or non-null.
   */
  void onSuccess(T result);

  /**
   * Notify the observer of an error.
   * @param error the error reason.
   */
  void onError(Throwable error);

  /**
   * Notify the completed.
   */
  void onComplete();
}
