/*
 * Outcomes of scheduling or cancelling a cleanup, each carrying a fixed success flag; only the two
 * failure constants report false.
 */
package com.tormerel.f.cleanup.result;

public enum  CleanupOutcome {

    SCHEDULE_CREATED(true),
    SCHEDULE_UPDATED(true),
    SCHEDULE_SKIPPED(true),
    SCHEDULE_FAILURE(false),
    CANCEL_SUCCESS(true),
    CANCEL_SKIPPED(true),
    CANCEL_FAILURE(false);

    private final boolean success;

    CleanupOutcome(boolean success) {

        this.success = success;
    }

    public final boolean isSuccess() {
        return success;
    }
}
