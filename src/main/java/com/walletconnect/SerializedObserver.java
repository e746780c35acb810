/*
 * Wraps a downstream StreamProcessor so that signals arriving from several threads reach it one at
 * a time. The caller that finds emitting false claims it under the lock and calls downstream
 * directly. Callers that find it true add their signal to queue and return, and drainQueue later
 * replays the queued signals. done is set by the first onError or onComplete; after that, later
 * signals are dropped, cancelled or sent to ErrorHooks.
 */
package com.walletconnect;

public final class SerializedObserver<T> extends StreamProcessor<T> {
    public final StreamProcessor<T> downstream;
    /**
     * Guarded by the object lock; true while one thread owns delivery to downstream.
     */
    public boolean emitting;

    /**
     * Created lazily with capacity 4 by the first signal that finds emitting set; null means
     * nothing is waiting.
     */
    public SignalQueue<Object> queue;

    /**
     * Volatile so the unlocked fast-path checks see it; each method re-checks it under the lock
     * before acting.
     */
    public volatile boolean done;

    public SerializedObserver(StreamProcessor<T> downstream) {
        this.downstream = downstream;
    }

    public void drainQueue() {
        for (;;) {
            SignalQueue<Object> q;
            // The queue is swapped out under the lock but replayed outside it, so new signals can
            // queue meanwhile. The loop ends, and releases emitting, only when it finds no queue.
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            q.accept(downstream);
        }
    }

    @Override
    public void subscribeActual(StreamSubscriber<? super T> s) {
        downstream.subscribe(s);
    }

    @Override
    public void onSubscribe(StreamSubscription s) {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        SignalQueue<Object> q = queue;
                        if (q == null) {
                            q = new SignalQueue<>(4);
                            queue = q;
                        }
                        q.add(Notification.subscription(s));
                        return;
                    }
                    emitting = true;
                } else {
                    s.cancel();
                    return;
                }
            }
            downstream.onSubscribe(s);
            drainQueue();
        } else {
            // A subscription arriving after termination is cancelled rather than passed on.
            s.cancel();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                SignalQueue<Object> q = queue;
                if (q == null) {
                    q = new SignalQueue<>(4);
                    queue = q;
                }
                q.add(Notification.next(t));
                return;
            }
            emitting = true;
        }
        downstream.onNext(t);
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        boolean report;
        // A second terminal error cannot reach downstream, so it goes to ErrorHooks instead.
        if (this.done) {
            ErrorHooks.onError(t);
        } else {
            synchronized (this) {
                if (this.done) {
                    report = true;
                } else {
                    this.done = true;
                    if (this.emitting) {
                        SignalQueue<Object> q = queue;
                        if (q == null) {
                            q = new SignalQueue<>(4);
                            queue = q;
                        }
                        // the error replaces whatever is queued first
                        q.setFirst(Notification.error(t));
                        return;
                    }
                    this.emitting = true;
                    report = false;
                }
            }
            if (report) {
                ErrorHooks.onError(t);
            } else {
                this.downstream.onError(t);
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                SignalQueue<Object> q = queue;
                if (q == null) {
                    q = new SignalQueue<>(4);
                    queue = q;
                }
                q.add(Notification.complete());
                return;
            }
            emitting = true;
        }
        downstream.onComplete();
    }
}
