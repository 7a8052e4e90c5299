package com.tormerel.functions.impl.batch;

import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.result.Result;
import com.tormerel.functions.impl.task.Task;

import java.util.Collection;
import java.util.List;

/**
 * Runs a batch of tasks that each produce a result of type R.
 */
public interface BatchExecutor<T extends Task<R>, R extends Result> {

    /*
     *   Iterates over 'tasks' and attempts to execute all of them concurrently handling erroneous results
     *   through the use of the provided 'action' instance.
     *
     *   The specified 'action' is assumed to have a lifecycle of a single 'batch execution'.
     *   The client needs to close the 'action' right upon the return of this method, when he/she is done
     *   with the batching.
     *
     *   Method response result depends on the implementation of the interface.
     */
    Collection<R> execute(List<T> tasks, TimedAction action);

    /*
     *   Contract of this method is analogously equivalent to that of 'execute(List<T>, TimedAction)'.
     *   The only difference here is that there is NO 'action' instance provided to the client, therefore any
     *   execution logging or erroneous result handling is left upon the enclosed executor instance's discretion.
     */
    Collection<R> execute(List<T> tasks);

    /*
     *   Sets customizable execution timeout in milliseconds.
     *
     *   The method contract may be ignored by the executor. Consult the executor implementation
     *   for further details.
     */
    void setTimeout(long timeoutMs);


    /**
     * Stops the executor's thread pool; shared singleton executors cannot accept work afterwards.
     */
    void shutdown();
}
