/*
 * Builds cleanup schedules from a start time and an hour interval, and holds two inclusive numeric
 * ranges whose lengths it reports.
 */
package com.tormerel.f.cleanup.schedule;

import com.tormerel.f.cleanup.CleanupSchedule;

import java.nio.file.Path;

public class CleanupWindow {
    private final int secondStart;
    private final int secondEnd;
    private final int firstStart;
    private final int firstEnd;

    /**
     * The delay until the first run is derived from the start time relative to now.
     */
    public static CleanupSchedule createSchedule(
            final long id,
            final long startMillis,
            final int intervalHours,
            final Path path) {
        // The delay is start minus now, truncated to whole seconds: a start 90,500 ms ahead gives
        // 90, and a start already in the past gives a negative delay.
        final long delaySeconds = (startMillis - System.currentTimeMillis()) / 1000;
        // Hours become seconds as a long, so 6 gives 21600 without int overflow.
        return new ScheduleRecord(path, id, startMillis, delaySeconds, intervalHours * 3600L);
    }

    public CleanupWindow(int firstStart, int firstEnd, int secondStart, int secondEnd) {
        this.firstStart = firstStart;
        this.firstEnd = firstEnd;
        this.secondStart = secondStart;
        this.secondEnd = secondEnd;
    }

    public int getSecondStart() {
        return secondStart;
    }

    public int getFirstStart() {
        return firstStart;
    }

    public int getFirstLength() {
        // Bounds are inclusive: start 2 and end 5 give a length of 4.
        return firstEnd - firstStart + 1;
    }

    public int getSecondLength() {
        return secondEnd - secondStart + 1;
    }
}
