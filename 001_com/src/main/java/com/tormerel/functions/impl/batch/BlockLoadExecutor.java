/*
 * Runs block load tasks in parallel on one cached thread pool that the enum singleton holds for
 * the whole JVM, and returns their FailedResult values in task order. Both execute overloads lead
 * to submitAll; the overload without an action opens its own TimedAction and closes it when the
 * batch ends. Waits have no time limit, because setTimeout stores nothing. shutdown hands the pool
 * to ExecutorShutdown.
 */
package com.tormerel.functions.impl.batch;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.result.FailedResult;
import com.tormerel.functions.impl.task.BlockLoadTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.annotation.ThreadSafe;

@ThreadSafe
public enum BlockLoadExecutor implements BatchExecutor<BlockLoadTask, FailedResult> {
    INSTANCE;

    /**
     * A cached pool makes a thread for each task that has no idle thread to run on, so a batch of
     * N tasks can run all N at once; every caller shares this pool.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public Collection<FailedResult> execute(List<BlockLoadTask> tasks, TimedAction action) {
        action.record(String.format("%s :: processing %s block load task(s) :: %s",
                BlockLoadExecutor.class.getSimpleName(), tasks.size(), tasks));
        return submitAll(tasks, action);
    }

    @Override
    public Collection<FailedResult> execute(List<BlockLoadTask> tasks) {
        // Try-with-resources closes the action when submitAll returns or throws, so this one owns
        // the action's lifecycle.
        try (TimedAction action = new TimedAction(
                String.format("%s :: processing %s block load task(s) :: %s",
                        BlockLoadExecutor.class.getSimpleName(),
                        tasks.size(), tasks),
                Logs.UTIL)) {
            return submitAll(tasks, action);
        }
    }

    private Collection<FailedResult> submitAll(List<BlockLoadTask> tasks, @SuppressWarnings("unused") TimedAction action) {
        final List<FailedResult> results = new ArrayList<>(tasks.size());
        final List<Future<FailedResult>> futures = new ArrayList<>(tasks.size());

        // Every task is submitted before any wait begins, so all tasks run at the same time
        // instead of one after another.
        for (BlockLoadTask t : tasks) {
            futures.add(pool.submit(t));
        }

        // Each get blocks with no bound, and futures are read in submission order, so results keep
        // the order of tasks.
        for (Future<FailedResult> f : futures) {
            try {
                results.add(f.get());

            } catch (ExecutionException e) {
                // The first failing future, in list order, ends the batch with an exception;
                // results gathered so far are dropped and tasks still running are not cancelled.
                throw ThrowableUtil.create("block load task :: failed to execute :: ", e);

            } catch (InterruptedException e) {
                throw ThrowableUtil.create("block load task :: execution interrupted :: ", e);

            } catch (Exception e) {
                throw ThrowableUtil.create("block load task :: unexpected error during execution :: ", e);
            }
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
}
