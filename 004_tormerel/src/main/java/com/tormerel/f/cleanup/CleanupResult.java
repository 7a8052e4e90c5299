package com.tormerel.f.cleanup;

/**
 * A snapshot of one cleanup run; getTimestamp is when the run started, not when it ended.
 */
public interface CleanupResult {

    /**
     * Whether the cleanup run completed successfully.
     */
    boolean isSuccess();

    /**
     * @return a human-readable explanation.
     */
    String getMessage();

    /**
     * Epoch-millis at which the cleanup run started.
     */
    long getTimestamp();
}
