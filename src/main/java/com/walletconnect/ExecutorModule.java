/*
 * Supplies the Executor from ExecutionModule through a ValueProvider, passing the result through a
 * non-null check. create returns one shared instance held in the nested Holder class.
 */
package com.walletconnect;

import java.util.concurrent.Executor;

public final class ExecutorModule implements ValueProvider<Executor> {
  @Override
  public Executor get() {
    return provideExecutor();
  }

  public static ExecutorModule create() {
    return ExecutorModule.Holder.getInstance();
  }

  public static Executor provideExecutor() {
    return Preconditions.checkNotNull(ExecutionModule.executor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Holder {
    public static final ExecutorModule INSTANCE = new ExecutorModule();

    public static ExecutorModule getInstance() {
      return INSTANCE;
    }
  }
}
