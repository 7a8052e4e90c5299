package com.tormerel.core.util.net.connector;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

/**
 * Interface for a callable connection task.
 *
 * @param <T>
 * Generic, where T is the return value of the task.
 */
public interface ConnectionTask<T> extends Callable<T> {

    /**
     * Disconnects the task's connection.
     */
    void disconnect();
    
    /**
     * 
     * @return A future instance of the Connection Task
     */
    RunnableFuture<T> toFuture();

}
