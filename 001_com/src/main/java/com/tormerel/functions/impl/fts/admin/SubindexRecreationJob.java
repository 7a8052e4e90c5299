package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.thread.RunnableTask;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.thread.task.MaintenanceTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;

/**
 * A job for recreating all defined subindices, which re-schedules itself according to the given schedule.
 */
public class SubindexRecreationJob extends RunnableTask
{
    private static final String THREAD_NAME = "automatic fts-index recreation";

    /** Schedule on which the {@link MaintenanceTask#FTS_INDEX_RECREATION} maintenance task runs. */
    private final String schedule;

    /**
     * Creates a new thread for the automatic fts subindices recreation process.
     *
     * @param aSchedule
     *            schedule as time interval on which this thread is run
     */
    public SubindexRecreationJob( String aSchedule )
    {
        super( THREAD_NAME );
        schedule = aSchedule;
    }

    @Override
    public void doWork()
    {
        Logs.THREAD.info( "Automatic FTS-Index subindices recreation (scheduled)" );

        try
        {
            // Only a recreation request is made here; the actual work runs elsewhere.
            SubindexManager.getInstance().requestRecreateAll();
        }
        catch ( Exception e )
        {
            ThrowableUtil.create( "The automatic recreation of all defined subindices failed.", e ).log();
        }
        finally
        {
            // re-schedule this job for its next run
            Long interval = DateFormatter.parseDuration( schedule );
            // Each run schedules a fresh job with the same schedule, so the interval is counted
            // from the end of this run.
            ThreadManager.resolveUserMessage().scheduleMinutes( new SubindexRecreationJob( schedule ), interval.longValue() );
        }
    }

    public MaintenanceTask getThreadType()
    {
        return MaintenanceTask.FTS_INDEX_RECREATION;
    }

    @Override
    public TaskKind getGroup()
    {
        return getThreadType();
    }

}
