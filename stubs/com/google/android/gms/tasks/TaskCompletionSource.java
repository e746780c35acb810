// Stand-in for Play services tasks' TaskCompletionSource: the stand-ins complete their Tasks through it.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private final class SourceTask extends Task<TResult> {
        private boolean complete;
        private TResult result;
        private Exception exception;
        private final List<Runnable> pending = new ArrayList<>();

        synchronized void complete(TResult r, Exception e) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = r;
            exception = e;
            for (Runnable run : pending) post(run);
            pending.clear();
        }

        // As in the real library, listeners run on the main thread, after the task completes.
        private synchronized void whenComplete(Runnable run) {
            if (complete) post(run); else pending.add(run);
        }

        private void post(Runnable run) {
            new Handler(Looper.getMainLooper()).post(run);
        }

        @Override public synchronized boolean isComplete() { return complete; }

        @Override public synchronized boolean isSuccessful() { return complete && exception == null; }

        @Override public boolean isCanceled() { return false; }

        @Override public synchronized TResult getResult() {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }

        @Override public synchronized <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
            if (exception != null && exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
            return getResult();
        }

        @Override public synchronized Exception getException() { return exception; }

        @Override public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            whenComplete(() -> listener.onComplete(this));
            return this;
        }

        @Override public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
            whenComplete(() -> { if (exception == null) listener.onSuccess(result); });
            return this;
        }

        @Override public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
            whenComplete(() -> { if (exception != null) listener.onFailure(exception); });
            return this;
        }

        @Override public <R> Task<R> continueWith(final Continuation<TResult, R> continuation) {
            final TaskCompletionSource<R> next = new TaskCompletionSource<>();
            whenComplete(() -> {
                try {
                    next.setResult(continuation.then(this));
                } catch (Exception e) {
                    next.setException(e);
                }
            });
            return next.getTask();
        }
    }
}
