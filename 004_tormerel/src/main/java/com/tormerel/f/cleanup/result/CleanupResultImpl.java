/*
 * Immutable result of one cleanup run, holding the success flag, a message and the start time.
 */
package com.tormerel.f.cleanup.result;

import com.tormerel.f.cleanup.CleanupResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CleanupResultImpl implements CleanupResult {

    private final boolean success;
    private final String message;
    /**
     * Start of the run in epoch milliseconds, as passed by the caller.
     */
    private final long timestamp;

    public CleanupResultImpl(boolean success, int deletedCount, String message, long timestamp, long endMillis) {
        this.success = success;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean isSuccess() {
        return success;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Formats as the message, then the word success or failure, then the start time in the local
     * time zone as year.month.day hour:minute:second; a new formatter is built per call instead of
     * being shared.
     */
    @Override
    public final String toString() {
        return String.format("%s with %s at %s",
                message,
                success ? "success" : "failure",
                new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(timestamp)));
    }
}
