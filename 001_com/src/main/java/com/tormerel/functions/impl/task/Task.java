/*
 * Callable with a timeout in milliseconds and a settable description for logs.
 */
package com.tormerel.functions.impl.task;

import java.util.concurrent.Callable;

public interface Task<R> extends Callable<R> {
    int getTimeoutMs();
    void setTaskDescription(String description);
    String getTaskDescription();
}
