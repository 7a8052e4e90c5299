/*
 * Describes where a cleanup runs, its first delay and its repeat interval.
 */
package com.tormerel.f.cleanup;

import java.nio.file.Path;

public interface CleanupSchedule {

    Path getPath();

    long getDelaySeconds();

    long getIntervalSeconds();
}
