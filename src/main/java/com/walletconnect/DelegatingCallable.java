/*
 * Packages an owner, an argument and an index as a SynchronizedRunner.Task, so a TaskOwner.runTask
 * call can be deferred. execute passes the three stored values and returns runTask's result.
 */
package com.walletconnect;

public final class DelegatingCallable implements SynchronizedRunner.Task {
    public final TaskArgument argument;
    public final int index;
    public final TaskOwner owner;

    public DelegatingCallable(TaskOwner owner, TaskArgument argument, int index) {
        this.owner = owner;
        this.argument = argument;
        this.index = index;
    }

    public static SynchronizedRunner.Task create(TaskOwner owner, TaskArgument argument, int index) {
        return new DelegatingCallable(owner, argument, index);
    }

    @Override
    public Object execute() {
        return TaskOwner.runTask(this.owner, this.argument, this.index);
    }
}
