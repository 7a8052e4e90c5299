/*
 * Runs map export tasks in parallel on a shared listening cached pool. Each task gets a callback
 * that records its completion or failure on the action. A batch callback logs the total duration
 * once every task has settled. The caller waits on Futures.successfulAsList for up to the largest
 * task timeout. On timeout it keeps the results of finished tasks and adds a MapImageResult that
 * carries a timeout error for each task still running. setTimeout is ignored, and shutdown goes
 * through ExecutorShutdown.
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
import com.tormerel.functions.impl.result.MapImageResult;
import com.tormerel.functions.impl.task.MapExportTask;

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
public enum ExportMapExecutor implements BatchExecutor<MapExportTask, MapImageResult> {
    INSTANCE;

    private static final Logger logger = Logs.THREAD;

    /**
     * The listening decorator returns ListenableFutures, which are needed to attach the per-task
     * and per-batch callbacks.
     */
    private final ListeningExecutorService pool;

    ExportMapExecutor() {
        pool = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    }

    @Override
    public Collection<MapImageResult> execute(List<MapExportTask> tasks, TimedAction action) {
        action.record(String.format("%s :: processing %s export map task(s)",
                ExportMapExecutor.class.getSimpleName(), tasks.size()));
        return submitAll(tasks, action);
    }

    @Override
    public Collection<MapImageResult> execute(List<MapExportTask> tasks) {
        try (TimedAction action = new TimedAction(
                String.format("%s :: processing %s export map task(s)",
                        ExportMapExecutor.class.getSimpleName(), tasks.size()),
                Logs.UTIL)) {
            return submitAll(tasks, action);
        }
    }

    private Collection<MapImageResult> submitAll(List<MapExportTask> tasks, TimedAction action) {
        // Captured before any submission, so the logged duration includes time spent waiting in
        // the queue.
        final DateTime batchStart = DateTime.now();

        // On the normal path this set is replaced by the list that successfulAsList returns; it is
        // filled directly only on the timeout path.
        Collection<MapImageResult> results = new LinkedHashSet<>(tasks.size());
        List<ListenableFuture<MapImageResult>> futures = new ArrayList<>(tasks.size());
        for (MapExportTask t : tasks) {
            ListenableFuture<MapImageResult> future = pool.submit(t);
            futures.add(future);
            // With directExecutor the callback runs on the thread that completes the future,
            // usually a pool worker, so several callbacks can call action.record at the same time.
            Futures.addCallback(future, new FutureCallback<MapImageResult>() {
                @Override
                public void onSuccess(MapImageResult r) {
                    handleResult(r);
                }

                @Override
                public void onFailure(Throwable t) {
                    String heading = "unexpected error during execution :: ";
                    action.record(heading + t.getMessage());
                    ThrowableUtil.logError(logger,
                            String.format("%s :: map export batch task :: %s",
                                    ExportMapExecutor.class.getSimpleName(), heading),
                            t);
                }

                private void handleResult(MapImageResult r) {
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

        // successfulAsList does not fail when a member fails: a failed or cancelled task yields
        // null at its index, so results from the normal path can contain nulls in task order.
        ListenableFuture<List<MapImageResult>> asList = Futures.successfulAsList(futures);

        // The batch callback fires only when every task has settled, which may be after submitAll
        // has already returned on timeout.
        Futures.addCallback(asList, new FutureCallback<List<MapImageResult>>() {
            @Override
            public void onSuccess(List<MapImageResult> result) {
                handleResults(result);
            }

            @Override
            public void onFailure(Throwable t) {
                ThrowableUtil.logError(logger,
                        String.format("%s :: map export batch :: unexpected error during batch execution :: ",
                                ExportMapExecutor.class.getSimpleName()), t);
            }

            private void handleResults(List<MapImageResult> result) {
                long duration = DateTime.now().getMillis() - batchStart.getMillis();
                logger.debug(String.format("%s :: map export batch :: finished in %s ms.",
                        ExportMapExecutor.class.getSimpleName(), duration));
            }
        }, MoreExecutors.directExecutor());

        // The wait is bounded by the slowest task's own timeout, not by the sum of all task
        // timeouts.
        long batchTimeout = computeTimeout(tasks);
        try {
            action.record(String.format("checking batch execution :: batch timeout: %s ms", batchTimeout));
            results = asList.get(batchTimeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            List<String> timedOutTasks = new ArrayList<>();
            // Index i matches futures to tasks, because both lists were filled in the same loop
            // order.
            for (int i = 0; i < futures.size(); ++i) {
                try {
                    ListenableFuture<MapImageResult> nextFuture = futures.get(i);
                    if (nextFuture.isDone()) {
                        // Done futures that failed throw here; the catch below skips them, as
                        // their callback has logged the failure.
                        results.add(nextFuture.get());
                    } else {
                        // The timed-out task is not cancelled: it keeps running in the pool, and
                        // its callback still records its outcome later.
                        MapExportTask nextTask = tasks.get(i);
                        timedOutTasks.add(nextTask.getTaskDescription());
                        String error = String.format("timeout :: batch timeout exceeded: %s ms for task: %s",
                                batchTimeout, nextTask.getTaskDescription());
                        action.record(String.format("%s :: %s", error, nextTask.getTaskDescription()));
                        // The placeholder result takes the INVALID_TIMEOUT error code and keeps
                        // the task and map descriptions, so callers can tell which export timed
                        // out.
                        results.add(new MapImageResult(nextTask.getTaskDescription(),
                                ThrowableUtil.create(error, ex, LayerValidator.ValidationStatus.INVALID_TIMEOUT.getErrorCode()),
                                nextTask.getMapDescription()));
                    }
                } catch (ExecutionException e) {
                    // Already logged by the task callback; keep the other results.
                } catch (InterruptedException e) {
                    // An interruption while collecting results aborts the whole batch instead of
                    // returning a partial result.
                    throw ThrowableUtil.create(String.format("%s :: map export task :: unexpected error during execution :: ",
                            ExportMapExecutor.class.getSimpleName()), e);
                }
            }
            // One warning per batch lists every timed-out task description, in place of a warning
            // for each task.
            if (CollectionUtils.isNotEmpty(timedOutTasks)) {
                ThrowableUtil.logWarning(logger,
                        String.format("%s :: map export task :: batch execution exceeded %s ms :: timeout for tasks: %s",
                                ExportMapExecutor.class.getSimpleName(), batchTimeout, timedOutTasks), ex);
            }
        } catch (InterruptedException | ExecutionException e) {
            throw ThrowableUtil.create(String.format("%s :: map export task :: unexpected error during execution :: ",
                    ExportMapExecutor.class.getSimpleName()), e);
        }

        return results;

    }

    @Override
    public void setTimeout(@SuppressWarnings("unused") long timeoutMs) {
    }

    @Override
    public void shutdown() {
        ExecutorShutdown.shutdownPool(pool);
    }

    /**
     * Returns the largest task timeout, or 0 for a null or empty list. For example, timeouts 3000,
     * 5000 and 1000 give 5000. Since c starts at 0, negative task timeouts never lower it. A
     * result of 0 means the wait returns at once, so running tasks fall into the timeout branch.
     */
    private static long computeTimeout(List<MapExportTask> tasks) {
        long c = 0;
        if (CollectionUtils.isEmpty(tasks)) {
            return c;
        }
        for (MapExportTask t : tasks) {
            c = (t.getTimeoutMs() > c)? t.getTimeoutMs() : c;
        }
        return c;
    }
}
