/*
 * Runs map image tasks in parallel on a shared listening cached pool. Per-task callbacks record
 * success or failure on the action, and a batch callback logs the total duration. The caller waits
 * on Futures.successfulAsList for a bounded time. That bound is the preset from setTimeout when it
 * is positive, or else the largest task timeout. On timeout, finished results are kept and each
 * unfinished task gets a SuccessfulResult that holds a timeout error. shutdown goes through
 * ExecutorShutdown.
 */
package com.tormerel.functions.impl.batch;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.impl.result.SuccessfulResult;
import com.tormerel.functions.impl.task.MapImageTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.http.annotation.ThreadSafe;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;

@ThreadSafe
public enum MapImageExecutor implements BatchExecutor<MapImageTask, SuccessfulResult> {
    INSTANCE;

    private static final Logger logger = Logs.THREAD;

    /**
     * Listening futures are needed to attach the completion callbacks below; the pool lives until
     * shutdown.
     */
    private final ListeningExecutorService pool;
    /**
     * Preset shared across all callers of the singleton; each batch reads it once when it starts.
     */
    private volatile long batchTimeout;

    MapImageExecutor() {
        pool = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    }

    @Override
    public Collection<SuccessfulResult> execute(List<MapImageTask> tasks, TimedAction action) {
        action.record(String.format("%s :: processing %s map image task(s)",
                MapImageExecutor.class.getSimpleName(), tasks.size()));
        return submitAll(tasks, action);
    }

    @Override
    public Collection<SuccessfulResult> execute(List<MapImageTask> tasks) {
        try (TimedAction action = new TimedAction(
                String.format("%s :: processing %s map image task(s)",
                        MapImageExecutor.class.getSimpleName(), tasks.size()),
                Logs.UTIL)) {
            return submitAll(tasks, action);
        }
    }

    private Collection<SuccessfulResult> submitAll(List<MapImageTask
            > tasks, TimedAction action) {
        // Taken before submission, so the logged duration covers queueing as well as execution.
        final DateTime batchStart = DateTime.now();

        // Filled directly only on the timeout path; on the normal path the list from
        // successfulAsList replaces it.
        Collection<SuccessfulResult> results = new LinkedHashSet<>(tasks.size());
        List<ListenableFuture<SuccessfulResult>> futures = new ArrayList<>(tasks.size());
        for (MapImageTask t : tasks) {
            ListenableFuture<SuccessfulResult> future = pool.submit(t);
            futures.add(future);

            // Callbacks run via directExecutor on whichever thread completes the future, so
            // records on the shared action can come from several workers at once.
            Futures.addCallback(future, new FutureCallback<SuccessfulResult>() {
                @Override
                public void onSuccess(SuccessfulResult r) {
                    handleResult(r);
                }

                @Override
                public void onFailure(Throwable t) {
                    String heading = "unexpected error during execution :: ";
                    action.record(heading + t.getMessage());
                    ThrowableUtil.logError(logger,
                            String.format("%s :: map image batch task :: %s",
                                    MapImageExecutor.class.getSimpleName(), heading),
                            t);
                }

                private void handleResult(SuccessfulResult r) {
                    if (r != null) {
                        action.record(String.format("finished :: %s", r.getName()));
                    } else {
                        String warn = String.format("%s executed task successfully but without result.",
                                this.getClass().getSimpleName());
                        action.record(warn);
                        ThrowableUtil.logWarning(logger, warn, null);
                    }
                }
            }, MoreExecutors.directExecutor());
        }

        // A failed or cancelled member becomes null at its index instead of failing the whole
        // list, so the normal path can return nulls in task order.
        ListenableFuture<List<SuccessfulResult>> asList = Futures.successfulAsList(futures);

        // Fires only after every task settles, which can be after a timed-out submitAll has
        // already returned.
        Futures.addCallback(asList, new FutureCallback<List<SuccessfulResult>>() {
            @Override
            public void onSuccess(List<SuccessfulResult> result) {
                handleResults(result);
            }

            @Override
            public void onFailure(Throwable t) {
                ThrowableUtil.logError(logger,
                        String.format("%s :: map image batch :: unexpected error during batch execution :: ",
                                MapImageExecutor.class.getSimpleName()), t);
            }

            private void handleResults(List<SuccessfulResult> result) {
                long duration = DateTime.now().getMillis() - batchStart.getMillis();
                logger.debug(String.format("%s :: map image batch :: finished in %s ms.",
                        MapImageExecutor.class.getSimpleName(), duration));
            }
        }, MoreExecutors.directExecutor());

        // Uses the preset timeout if positive, otherwise this batch's maximum task timeout.
        final long timeout = batchTimeoutFor(tasks);
        try {
            action.record(String.format("checking batch execution :: batch timeout: %s ms", timeout));
            // A timeout of 0 makes the wait return at once, so running tasks fall into the
            // timeout branch.
            results = asList.get(timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            List<String> timedOutTasks = new ArrayList<>();
            // Futures and tasks share indices because they were filled in the same loop.
            for (int i = 0; i < futures.size(); ++i) {
                try {
                    ListenableFuture<SuccessfulResult> nextFuture = futures.get(i);
                    if (nextFuture.isDone()) {
                        // A failed done future was already recorded by its callback and is skipped.
                        results.add(nextFuture.get());
                    } else {
                        // The unfinished task is left running and is not cancelled; its callback
                        // still records the outcome when it ends.
                        MapImageTask nextTask = tasks.get(i);
                        timedOutTasks.add(nextTask.getTaskDescription());
                        String error = String.format("timeout :: batch timeout exceeded: %s ms for task: %s",
                                timeout, nextTask.getTaskDescription());
                        action.record(String.format("%s :: %s", error, nextTask.getTaskDescription()));
                        // The placeholder carries the task description and an INVALID_TIMEOUT
                        // error, so callers see which image timed out.
                        results.add(new SuccessfulResult(nextTask.getTaskDescription(),
                                ThrowableUtil.create(error, ex, LayerValidator.ValidationStatus.INVALID_TIMEOUT.getErrorCode())));
                    }
                } catch (ExecutionException e) {
                    // Already recorded by the task callback; keep the other results.
                } catch (InterruptedException e) {
                    throw ThrowableUtil.create(String.format("%s :: map image task :: unexpected error during execution :: ",
                            MapImageExecutor.class.getSimpleName()), e);
                }
            }
            // One warning per batch names all timed-out tasks.
            if (CollectionUtils.isNotEmpty(timedOutTasks)) {
                ThrowableUtil.logWarning(logger,
                        String.format("%s :: map image task :: batch execution exceeded %s ms :: timeout for tasks: %s",
                                MapImageExecutor.class.getSimpleName(), timeout, timedOutTasks), ex);
            }
        } catch (InterruptedException | ExecutionException e) {
            throw ThrowableUtil.create(String.format("%s :: map image task :: unexpected error during execution :: ",
                    MapImageExecutor.class.getSimpleName()), e);
        }


        return results;

    }

    @Override
    public void setTimeout(long timeoutMs) {
        // Negative values are clamped to 0, which means "derive from task timeouts"; for example,
        // -5 becomes 0 and 4000 stays 4000.
        batchTimeout = (timeoutMs < 0) ? 0 : timeoutMs;
    }

    @Override
    public void shutdown() {
        ExecutorShutdown.shutdownPool(pool);
    }

    /**
     * With a preset of 4000 the result is 4000 whatever the tasks say. With a preset of 0 and task
     * timeouts 2000 and 7000 the result is 7000. With a preset of 0 and an empty or null list the
     * result is 0. Because the value starts at 0 and goes through Math.max, negative task timeouts
     * never lower it.
     */
    private long batchTimeoutFor(List<MapImageTask> tasks) {
        long timeout = batchTimeout;
        if ((timeout > 0) || CollectionUtils.isEmpty(tasks)) {
            return timeout;
        }
        for (MapImageTask t : tasks) {
            timeout = Math.max(timeout, t.getTimeoutMs());
        }
        return timeout;
    }
}
