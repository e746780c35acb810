// Stand-in for Play services tasks' Continuation: computes a new result from a completed Task.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
