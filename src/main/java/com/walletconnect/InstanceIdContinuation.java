package com.walletconnect;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Hands the pair and the finished task to the instance id object and passes the task on.
 */
public final class InstanceIdContinuation implements Continuation {
    public final com.google.firebase.iid.a instanceId;
    public final Pair pair;

    public InstanceIdContinuation(com.google.firebase.iid.a instanceId, Pair pair) {
        this.instanceId = instanceId;
        this.pair = pair;
    }

    @Override
    public Object then(Task task) throws Exception {
        instanceId.b(pair, task);
        return task;
    }
}
