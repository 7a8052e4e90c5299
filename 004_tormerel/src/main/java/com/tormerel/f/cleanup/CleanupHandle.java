/*
 * A cleanup that can be stopped and reports its latest run result.
 */
package com.tormerel.f.cleanup;

public interface CleanupHandle extends ScheduleProvider {

    void cancel();

    CleanupResult getResult();
}
