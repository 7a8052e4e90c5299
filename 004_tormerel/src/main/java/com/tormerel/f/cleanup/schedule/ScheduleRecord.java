/*
 * Immutable value describing one scheduled cleanup: the target path, a configuration id, the
 * first-run time in epoch milliseconds, and the initial delay and interval in seconds.
 */
package com.tormerel.f.cleanup.schedule;

import com.tormerel.f.cleanup.CleanupSchedule;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ScheduleRecord implements CleanupSchedule {

    private final Path path;
    private final long configurationId;
    private final long firstRunMillis;
    private final long delaySeconds;
    private final long intervalSeconds;

    ScheduleRecord(Path path, long configurationId, long firstRunMillis, long delaySeconds, long intervalSeconds) {
        this.path = path;
        this.configurationId = configurationId;
        this.firstRunMillis = firstRunMillis;
        this.delaySeconds = delaySeconds;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public final Path getPath() {
        return path;
    }

    @Override
    public final long getDelaySeconds() {
        return delaySeconds;
    }

    @Override
    public final long getIntervalSeconds() {
        return intervalSeconds;
    }

    @Override
    public final int hashCode() {
        // Hashes only the id and the path, which equals also compares, so equal records always
        // share a hash.
        return new Long(configurationId).hashCode() + path.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ScheduleRecord that = (ScheduleRecord) o;

        // delaySeconds is left out because it is recomputed from the current time on every
        // request; including it would make each repeat of the same request look like a changed
        // schedule.
        return configurationId == that.configurationId &&
                firstRunMillis == that.firstRunMillis &&
                intervalSeconds == that.intervalSeconds &&
                path.equals(that.path);
    }

    @Override
    public final String toString() {
        // The interval is shown in whole hours by integer division, so 5400 seconds prints as 1h.
        return String.format("%s at %s every %sh",
                path,
                new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(firstRunMillis)),
                intervalSeconds / 3600);
    }
}
