/*
 * Periodically removes cancelled tasks from registered ScheduledThreadPoolExecutors. The static
 * initializer reads system properties into Config, fixes the enabled flag and the period, and then
 * starts a single purge executor. createExecutor builds one-thread pools and registers them when
 * purging is enabled. On each run, PurgeTask walks a copy of the registry, dropping shut-down
 * executors and purging the rest.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.schedulers.RxThreadFactory;

public final class SchedulerPurge {

    /**
     * Holds the purge executor; it stays null while purging is disabled, and compareAndSet ensures
     * at most one is ever installed.
     */
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<ScheduledExecutorService>();

    public static final boolean PURGE_ENABLED;

    public static final int PURGE_PERIOD_SECONDS;

    /**
     * Used as a set: only the keys are read, and each value is the same executor as its key.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> executors
            = new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();

    static {
        Properties properties = System.getProperties();
        Config config = new Config();
        // Config must be loaded before the two constants are assigned, and init runs last because
        // startPurgeThread reads PURGE_PERIOD_SECONDS.
        config.loadConfig(properties);

        PURGE_ENABLED = config.purgeEnabled;
        PURGE_PERIOD_SECONDS = config.purgePeriodSeconds;

        init();
    }

    /**
     * Creates a ScheduledExecutorService with the factory and optionally
     * registers it for purge if enabled.
     * @param factory the thread factory
     * @return the ScheduledExecutorService
     */
    public static ScheduledExecutorService createExecutor(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);

        // Executors.newScheduledThreadPool returns a ScheduledThreadPoolExecutor, so the type
        // check in registerForPurge passes whenever purging is enabled.
        registerForPurge(PURGE_ENABLED, exec);

        return exec;
    }

    /**
     * Initializes the purge thread if the purge is enabled.
     */
    public static void init() {
        startPurgeThread(PURGE_ENABLED);
    }

    /**
     * Adds the ScheduledExecutorService to the purge registry if purge is enabled.
     * @param purgeEnable true if purge is enabled
     * @param exec the executor service to consider
     */
    public static void registerForPurge(boolean purgeEnable, ScheduledExecutorService exec) {
        // Executors of any other type are never registered.
        if (purgeEnable && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor stpe = (ScheduledThreadPoolExecutor)exec;
            executors.put(stpe, exec);
        }
    }

    /**
     * Starts the purge thread if not already started.
     * @param purgeEnabled should purge be enabled.
     */
    public static void startPurgeThread(boolean purgeEnabled) {
        // The loop only goes round again after a failed compareAndSet, and then it sees the
        // winner's executor and stops.
        for (;;) {
            if (!purgeEnabled) {
                break;
            }
            ScheduledExecutorService curr = purgeExecutor.get();
            if (curr != null) {
                break;
            }
            ScheduledExecutorService next = Executors.newScheduledThreadPool(1,
                    new RxThreadFactory("RxSchedulerPurge"));

            if (purgeExecutor.compareAndSet(curr, next)) {
                PurgeTask purgeTask = new PurgeTask();

                // The first run comes one period after start; with the default of 1 the purge runs
                // every second.
                next.scheduleAtFixedRate(purgeTask, PURGE_PERIOD_SECONDS, PURGE_PERIOD_SECONDS, TimeUnit.SECONDS);
                break;
            } else {
                // A thread that loses the race shuts down the pool it just made, so only one purge
                // thread is left running.
                next.shutdownNow();
            }
        }
    }

    public static final class PurgeTask implements Runnable {
        @Override
        public void run() {
            // Iterating a copy lets entries be removed from the map inside the loop.
            List<ScheduledThreadPoolExecutor> list = new ArrayList<ScheduledThreadPoolExecutor>(
                    executors.keySet()
            );
            for (ScheduledThreadPoolExecutor stpe : list) {
                if (stpe.isShutdown()) {
                    // Shut-down executors are dropped so the registry no longer holds them.
                    executors.remove(stpe);
                } else {
                    stpe.purge();
                }
            }
        }
    }

    public static final class Config {
        public boolean purgeEnabled;
        public int purgePeriodSeconds;

        public void loadConfig(Properties properties) {
            // A missing key means enabled; a present value counts as true only if parseBoolean
            // accepts it, which means "true" in any letter case.
            if (properties.containsKey("rx2.purge-enabled")) {
                purgeEnabled = Boolean.parseBoolean(
                        properties.getProperty("rx2.purge-enabled"));
            } else {
                purgeEnabled = true;
            }

            if (purgeEnabled) {
                if (properties.containsKey("rx2.purge-period-seconds")) {
                    try {
                        purgePeriodSeconds = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
                    } catch (NumberFormatException ex) {
                        // A value that is not a number falls back to a period of 1.
                        purgePeriodSeconds = 1;
                    }
                } else {
                    purgePeriodSeconds = 1;
                }
            } else {
                // When purging is disabled, the period is set but never used to schedule anything.
                purgePeriodSeconds = 1;
            }
        }
    }

}
