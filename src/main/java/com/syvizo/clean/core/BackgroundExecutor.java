/*
 * Runs submitted tasks on one lazily created background thread, one at a time and in submission
 * order, and returns their Futures.
 */
package com.syvizo.clean.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class BackgroundExecutor {
    private static ScheduledExecutorService executor;

    /**
     * shutdownNow interrupts running work and drops queued tasks. Clearing the field makes the
     * next submit create a fresh executor.
     */
    public static void shutdown() {
        try {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private static ScheduledExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    public static Future submit(Runnable command) {
        return getExecutor().submit(command);
    }

    public static Future submit(Callable task) {
        return getExecutor().submit(task);
    }
}
