/*
 * Runs a recurring cleanup of one schedule's path on a shared thread pool, deleting files when any
 * are found and recording the outcome of the latest run. Building an instance schedules it at
 * once, with no separate start call. cancel stops further runs. getResult returns the last
 * finished run's result, or a creation placeholder before the first run.
 */
package com.tormerel.f.cleanup.schedule;

import com.tormerel.f.cleanup.CleanupHandle;
import com.tormerel.f.cleanup.CleanupResult;
import com.tormerel.f.cleanup.CleanupSchedule;
import com.tormerel.f.cleanup.result.CleanupResultImpl;
import com.tormerel.util.SoeSonarSootherUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import static com.tormerel.f.transform.FileOperations.countFilesRecursively;
import static com.tormerel.f.transform.FileOperations.deleteAllFiles;
import static java.lang.System.currentTimeMillis;
import static java.util.concurrent.TimeUnit.SECONDS;

public final class ScheduledCleanup implements CleanupHandle, Runnable {

    private final CleanupSchedule schedule;

    private ScheduledFuture future;
    private CleanupResult result;

    /**
     * Shared by every instance, so at most five cleanups run at the same time across all
     * schedules.
     */
    private static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);

    public ScheduledCleanup(final CleanupSchedule schedule) {
        this.schedule = schedule;
        result = new CleanupResultImpl(true, 0, "cleanup instance created", currentTimeMillis(), currentTimeMillis());
        // With a fixed delay, each run starts one interval after the previous one ends; the
        // executor rejects an interval of zero or less with IllegalArgumentException.
        future = executor.scheduleWithFixedDelay(this, schedule.getDelaySeconds(), schedule.getIntervalSeconds(), SECONDS);
    }

    @Override
    public final CleanupSchedule getSchedule() {
        return schedule;
    }

    @Override
    public final CleanupResult getResult() {
        return result;
    }

    @Override
    public final void cancel() {
        // Passing true also interrupts a run that is in progress.
        future.cancel(true);
    }

    @Override
    public final void run() {
        final long startTime = System.currentTimeMillis();
        boolean success = true;
        int deletedCount = 0;
        String message = "";
        // Catching every exception keeps the executor from suppressing later runs, which it does
        // once a run throws.
        try {
            final int fileCount = countFilesRecursively(schedule.getPath());
            if (fileCount > 0) {
                deletedCount = deleteAllFiles(schedule.getPath());
                message = deletedCount + " files were deleted";
            } else {
                message = "cleanup skipped bacuse no files needed to be cleaned";
            }
        } catch (Exception e) {
            SoeSonarSootherUtil.forgetException(e);
            success = false;
            // This may be null when the exception carries no message.
            message = e.getMessage();
        } finally {
            final long endTime = System.currentTimeMillis();
            result = new CleanupResultImpl(success, deletedCount, message, startTime, endTime);
        }
    }

    @Override
    public final String toString() {
        return String.format("scheduled-cleanup at %s, %s", schedule, result);
    }
}
