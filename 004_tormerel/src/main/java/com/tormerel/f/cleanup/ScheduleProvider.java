package com.tormerel.f.cleanup;

/**
 * Provides an active (or inactive) schedule.
 */
public interface ScheduleProvider {

    /**
     * @return the currently active Schedule or null if nothing is currently active.
     */
    CleanupSchedule getSchedule();
}
