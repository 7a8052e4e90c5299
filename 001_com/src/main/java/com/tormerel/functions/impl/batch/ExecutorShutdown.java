/*
 * Stops an executor in two phases: an orderly shutdown with up to 5 seconds to drain, then
 * shutdownNow with 5 more seconds. If the pool is still alive after that, an error is logged, so a
 * call can block for about 10 seconds at most. A null pool is ignored.
 */
package com.tormerel.functions.impl.batch;

import com.tormerel.core.util.logging.Logs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public final class ExecutorShutdown {
    private static final Logger logger = Logs.THREAD;

    public static void shutdownPool(ExecutorService pool) {
        if (pool == null) return;
        logger.debug(String.format("Shutting down Executor Service %s ...", pool.getClass().getSimpleName()));
        //noinspection Duplicates
        pool.shutdown();
        try {
            if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                pool.shutdownNow();
                if (!pool.awaitTermination(5, TimeUnit.SECONDS))
                    logger.error(String.format("Pool %s did not terminate", pool));
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt flag that the caught exception cleared, so callers further up
            // can still see the interruption.
            pool.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
