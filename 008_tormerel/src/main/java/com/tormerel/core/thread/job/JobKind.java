/*
 * Marks a kind of job that may or may not be interrupted.
 */
package com.tormerel.core.thread.job;

public interface JobKind {
    default boolean isInterruptible() {
        return true;
    }
}
