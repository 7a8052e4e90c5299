/*
 * Keeps at most one active cleanup per source and turns scheduling requests into status objects.
 * Depending on the request and on whether the newly built schedule equals the active one, schedule
 * cancels, creates, replaces or keeps the current ScheduledCleanup. Subclasses only decide which
 * path to clean, through resolveSource. Each of the two shared instances holds its own handle, so
 * a share path and the server output directory are scheduled independently.
 */
package com.tormerel.f.cleanup.source;

import com.tormerel.comm.beans.ssc.Type_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Cleanup_Status;
import com.tormerel.f.cleanup.CleanupHandle;
import com.tormerel.f.cleanup.CleanupSchedule;
import com.tormerel.f.cleanup.PathResolution;
import com.tormerel.f.cleanup.ScheduleProvider;
import com.tormerel.f.cleanup.schedule.CleanupWindow;
import com.tormerel.f.cleanup.schedule.ScheduledCleanup;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.SoeSonarSootherUtil;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

import static com.tormerel.f.transform.FileOperations.isReadWritable;
import static com.tormerel.f.cleanup.result.CleanupOutcome.*;
import static com.tormerel.handler.file.UploadUtil.createCleanupStatus;
import static com.tormerel.handler.file.UploadUtil.createCleanupStatusWithLog;

public abstract class CleanupSource implements ScheduleProvider {

    public static final CleanupSource sharePathSource = new ShareCleanupSource();
    public static final CleanupSource serverOutputSource = new ServerOutputCleanupSource();

    /**
     * The currently scheduled cleanup, or null if none is scheduled.
     */
    private CleanupHandle handle;

    @Override
    public final CleanupSchedule getSchedule() {
        return handle != null ? handle.getSchedule() : null;
    }

    public final Type_Cleanup_Status schedule(final Type_Cleanup jsonCleanup, final ISoeContext context) {
        // A cancel request ends here, without resolving any path.
        if (jsonCleanup.isCancel()) {
            return cancel(context);
        }

        final PathResolution resolution = resolveSource(jsonCleanup, context);
        if (resolution.isValid()) {
            final CleanupSchedule schedule = CleanupWindow.createSchedule(
                    jsonCleanup.getConfiguration_Id(),
                    jsonCleanup.getStart_Millis(),
                    jsonCleanup.getInterval_Hours(),
                    resolution.getPath());
            if (handle == null) {
                handle = new ScheduledCleanup(schedule);
                return createCleanupStatusWithLog(SCHEDULE_CREATED, handle, context);
            } else if (!handle.getSchedule().equals(schedule)) {
                final CleanupHandle prevHandle = handle;
                // The status returned by cancel is dropped; the old handle is kept in prevHandle
                // so the update message can describe it.
                cancel(context);
                handle = new ScheduledCleanup(schedule);
                return createCleanupStatus(SCHEDULE_UPDATED, String.format("%s -> %s", prevHandle, handle), context);
            }
            return createCleanupStatus(SCHEDULE_SKIPPED, String.format("already scheduled - %s", handle), context);
        }
        // An unusable path also stops any running cleanup, so the previous path is no longer
        // cleaned under a configuration that failed.
        cancel(context);
        return createCleanupStatus(SCHEDULE_FAILURE, resolution.getError(), context);
    }

    private Type_Cleanup_Status cancel(final ISoeContext context) {
        if (handle != null) {
            try {
                handle.cancel();
                // The status is built before handle is cleared so it can describe the cancelled
                // cleanup; if cancelling throws, handle stays set.
                final Type_Cleanup_Status status = createCleanupStatusWithLog(CANCEL_SUCCESS, handle, context);
                handle = null;
                return status;
            } catch (Exception e) {
                SoeSonarSootherUtil.forgetException(e);
                return createCleanupStatus(CANCEL_FAILURE, e.getMessage(), context);
            }
        }
        return createCleanupStatus(CANCEL_SKIPPED, "nothing to cancel", context);
    }

    public abstract PathResolution resolveSource(Type_Cleanup jsonCleanup, ISoeContext context);

    /**
     * Returns a failed resolution for null, malformed or not read-writable input instead of
     * throwing.
     */
    protected static PathResolution resolvePath(final String pathString) {
        try {
            if (pathString == null) {
                return new FailedPathResolution("empty pathString provided");
            }
            final Path path = Paths.get(pathString);
            if (path != null) {
                if (isReadWritable(path)) {
                    return new ValidPathResolution(path);
                } else {
                    return new FailedPathResolution("path not accessible: " + path.toString());
                }
            } else {
                return new FailedPathResolution("path resolved to null: " + pathString);
            }
        } catch (InvalidPathException e) {
            SoeSonarSootherUtil.forgetException(e);
            return new FailedPathResolution("invalid path: " + pathString);
        }
    }
}
